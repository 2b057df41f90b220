/*
 * Reports an invite tap on the stats screen, overriding only the event name.
 */
package analytics.events

import de.torledex.planetwild.analytics.AnalyticsEvent

class InviteTappedEvent : AnalyticsEvent() {
    override val name = "Stats - Tapped Invite"
}
