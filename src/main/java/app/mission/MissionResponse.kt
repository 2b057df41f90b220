/*
 * Serializable payload carrying the mission list plus an optional upcoming mission, null when
 * omitted.
 */
package app.mission

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("de.torledex.planetwild.api.model.mission.MissionResponse")
data class MissionResponse(
        val missions: List<Mission>,
        val upcomingMission: UpcomingMission? = null
)
