package analytics.events

import de.torledex.planetwild.analytics.AnalyticsEvent
import maps.AnalyticsMapBuilder

/**
 * Records a tap on a mission's one-year update video, keyed by mission_id.
 */
class MissionReportTappedOneYearVideoEvent(missionId: String) : AnalyticsEvent() {
    override val title = "Mission - Report - Tapped 1-Year Update Video"
    override val parameters: Map<String, String> =
        AnalyticsMapBuilder.build("mission_id", missionId)
}
