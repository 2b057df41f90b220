/*
 * Analytics event for tapping the one-year update video in a mission report, sending only the
 * mission id.
 */
package analytics.events

import de.torledex.planetwild.analytics.AnalyticsEvent

class MissionReportTappedOneYearVideoEvent(missionId: String) : AnalyticsEvent() {
    override val name = "Mission - Report - Tapped 1-Year Update Video"
    override val properties: Map<String, String> =
        mapOf("mission_id" to missionId)
}
