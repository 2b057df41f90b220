/*
 * A single shared object reports the persona survey skip, overriding only the event name.
 */
package analytics.events

import de.torledex.planetwild.analytics.AnalyticsEvent

object SurveyPersonaSkipEvent : AnalyticsEvent() {

    override val name = "Onboard Survey - Persona - Skip"
}
