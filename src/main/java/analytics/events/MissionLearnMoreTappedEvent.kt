/*
 * Reports a learn more tap in a mission report, sending the given id as the mission_id property.
 */
package analytics.events

import de.torledex.planetwild.analytics.AnalyticsEvent

class MissionLearnMoreTappedEvent(missionId: String) : AnalyticsEvent() {
    override val name = "Mission - Report - Tapped Learn More"
    override val properties = mapOf("mission_id" to missionId)
}
