package analytics.events

import de.torledex.planetwild.analytics.AnalyticsEvent

/**
 * Overrides no parameters, so the AnalyticsEvent default is sent.
 */
class MissionGridViewTappedEvent : AnalyticsEvent() {
    override val title = "Mission - Tapped Grid View"
}
