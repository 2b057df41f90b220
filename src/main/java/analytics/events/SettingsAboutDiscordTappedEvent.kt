/*
 * Reports a Discord tap from the settings about screen, overriding only the event name.
 */
package analytics.events

import de.torledex.planetwild.analytics.AnalyticsEvent

class SettingsAboutDiscordTappedEvent : AnalyticsEvent() {

    override val name = "Settings - About - Tapped Discord"
}
