/*
 * Reports a completed share of a mission report with the mission id and the contributed flag. The
 * flag stays a Boolean value in the properties instead of being turned into a string.
 */
package analytics.events

import de.torledex.planetwild.analytics.AnalyticsEvent

class MissionSharedEvent(
    missionId: String,
    contributed: Boolean,
) : AnalyticsEvent() {

    override val name = "Mission - Report - Shared"

    override val properties = mapOf(
        "contributed" to contributed,
        "mission_id" to missionId,
    )
}
