/*
 * Reports a badge tap in a mission report, sending the given id as the mission_id property.
 */
package analytics.events

import de.torledex.planetwild.analytics.AnalyticsEvent

class MissionBadgeTappedEvent(missionId: String) : AnalyticsEvent() {

    override val name = "Mission - Report - Tapped Badge"
    override val properties = mapOf("mission_id" to missionId)
}
