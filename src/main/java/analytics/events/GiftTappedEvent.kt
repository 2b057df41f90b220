/*
 * Reports a gift tap on the stats screen, overriding only the event name.
 */
package analytics.events

import de.torledex.planetwild.analytics.AnalyticsEvent

class GiftTappedEvent : AnalyticsEvent() {
    override val name = "Stats - Tapped Gift"
}
