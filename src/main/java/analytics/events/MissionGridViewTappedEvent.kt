/*
 * Analytics event for tapping the mission grid view; it sets only the event name.
 */
package analytics.events

import de.torledex.planetwild.analytics.AnalyticsEvent

class MissionGridViewTappedEvent : AnalyticsEvent() {
    override val name = "Mission - Tapped Grid View"
}
