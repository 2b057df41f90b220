/*
 * Report-tap analytics event with two variants. The story view variant sends the mission id and
 * the contribution flag. The updates variant uses the name "Updates - Tapped Item" and sends only
 * the tapped URL.
 */
package analytics.events

import de.torledex.planetwild.analytics.AnalyticsEvent

sealed class MissionReportTappedEvent : AnalyticsEvent() {
    class StoryView(missionId: String, contributed: Boolean) : MissionReportTappedEvent() {
        override val name = "Mission - Tapped Report"
        override val properties: Map<String, Any> =
            mapOf("contributed" to contributed, "mission_id" to missionId)
    }

    class Updates(url: String) : MissionReportTappedEvent() {
        override val name = "Updates - Tapped Item"
        override val properties: Map<String, Any> =
            mapOf("url" to url)
    }
}
