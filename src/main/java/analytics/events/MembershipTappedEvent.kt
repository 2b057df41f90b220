/*
 * Reports a membership tap on the stats screen, overriding only the event name.
 */
package analytics.events

import de.torledex.planetwild.analytics.AnalyticsEvent

class MembershipTappedEvent : AnalyticsEvent() {
    override val name = "Stats - Tapped Membership"
}
