/*
 * Reads mission categories by name, ignoring case; names this build lacks become
 * MissionCategory.Unknown.
 */
package missionserializers

import de.torledex.planetwild.model.mission.MissionCategory
import serializers.FallbackEnumSerializer

object MissionCategorySerializer : FallbackEnumSerializer<MissionCategory>("de.torledex.planetwild.model.mission.MissionCategory", MissionCategory.entries, MissionCategory.Unknown)
