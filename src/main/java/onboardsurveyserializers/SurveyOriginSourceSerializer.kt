/*
 * Uses each origin source's id as its wire name, ignoring case on read; unknown ids become
 * Unknown.
 */
package onboardsurveyserializers

import de.torledex.planetwild.model.onboardsurvey.SurveyOriginSource
import serializers.FallbackEnumSerializer

object SurveyOriginSourceSerializer : FallbackEnumSerializer<SurveyOriginSource>("de.torledex.planetwild.model.onboardsurvey.SurveyOriginSource", SurveyOriginSource.entries, SurveyOriginSource.Unknown, { it.id })
