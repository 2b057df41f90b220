/*
 * Reports the Next step of the persona survey, sending the enum constant name of the chosen source
 * as the source property.
 */
package analytics.events

import de.torledex.planetwild.analytics.AnalyticsEvent
import de.torledex.planetwild.model.onboardsurvey.SurveyPersonaSource

class SurveyPersonaNextEvent(
    source: SurveyPersonaSource
) : AnalyticsEvent() {
    override val name = "Onboard Survey - Persona - Next"

    override val properties: Map<String, String> = buildMap {
        put("source", source.name)
    }
}
