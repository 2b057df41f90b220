package analytics.events

import de.torledex.planetwild.analytics.AnalyticsEvent
import maps.AnalyticsMapBuilder

sealed class MissionReportTappedEvent : AnalyticsEvent() {
    class StoryView(missionId: String, contributed: Boolean) : MissionReportTappedEvent() {
        override val title = "Mission - Tapped Report"
        override val parameters: Map<String, Any> =
            mapOf("contributed" to contributed, "mission_id" to missionId)
    }

    /**
     * Updates taps here send only the url, with no item type or mission id.
     */
    class Updates(url: String) : MissionReportTappedEvent() {
        override val title = "Updates - Tapped Item"
        override val parameters: Map<String, Any> =
            AnalyticsMapBuilder.build("url", url)
    }
}
