/*
 * Deletes every stored mission and the upcoming mission on the IO dispatcher.
 */
package de.torledex.planetwild.store

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun SqlMissionStore.clear() = withContext(Dispatchers.IO) {
    missionQueries.deleteMissions()
    upcomingMissionQueries.deleteUpcomingMission()
}
