/*
 * Reports a Discord tap on the stats screen, overriding only the event name.
 */
package analytics.events

import de.torledex.planetwild.analytics.AnalyticsEvent

class DiscordTappedEvent : AnalyticsEvent() {
    override val name = "Stats - Tapped Discord"
}
