/*
 * Analytics event for tapping share on a mission report, sending the mission id and whether the
 * user contributed.
 */
package analytics.events

import de.torledex.planetwild.analytics.AnalyticsEvent

class MissionTappedShareEvent(missionId: String, contributed: Boolean) : AnalyticsEvent() {
    override val name = "Mission - Report - Tapped Share"
    override val properties: Map<String, Any> = mapOf(
        "contributed" to contributed,
        "mission_id" to missionId
    )
}
