/*
 * Reports the log out tap in account settings, overriding only the event name.
 */
package analytics.events

import de.torledex.planetwild.analytics.AnalyticsEvent

class LogOutTappedEvent : AnalyticsEvent() {
    override val name = "Settings - Account - Tapped Log Out"
}
