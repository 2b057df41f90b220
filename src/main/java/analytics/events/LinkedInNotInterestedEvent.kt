/*
 * Reports the LinkedIn not interested tap, overriding only the event name.
 */
package analytics.events

import de.torledex.planetwild.analytics.AnalyticsEvent

class LinkedInNotInterestedEvent : AnalyticsEvent() {
    override val name = "LinkedIn - Tapped Not Interested"
}
