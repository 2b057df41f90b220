/*
 * Stores the current mission's id when none is covered yet; otherwise returns the UI form of a
 * mission that differs from the covered one and is recent.
 */
package de.torledex.planetwild.missions

import app.mission2.UiMission
import de.torledex.planetwild.store.Mission
import kotlin.time.DurationUnit
import kotlinx.datetime.Clock

class CoverMissionLambda(private val service: MissionService) {
    suspend operator fun invoke(
        mission: Mission?,
        coveredMissionId: String?,
    ): UiMission? =
        if (coveredMissionId == null) {
            // Nothing covered yet: remember the current mission's id
            if (mission != null) {
                service.preferences.set(mission.id)
            }
            null
        } else {
            // The whole days since release are truncated and must be at most 15, so 15.9 days
            // passes and 16 fails.
            if (mission != null && mission.id != coveredMissionId &&
                (Clock.System.now() - mission.releaseDate).toLong(DurationUnit.DAYS) <= 15
            ) {
                mission.toMission()
            } else {
                null
            }
        }
}
