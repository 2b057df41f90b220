package de.torledex.planetwild.store

import app.cash.sqldelight.coroutines.asFlow
import app.cash.sqldelight.coroutines.mapToList
import app.cash.sqldelight.coroutines.mapToOne
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.withContext
import kotlin.coroutines.CoroutineContext

class SqlMissionStore(
    val missionQueries: MissionQueries,
    val upcomingMissionQueries: UpcomingMissionQueries,
    val dispatcher: CoroutineContext,
) {
    /** Newest release first; emits again whenever the mission table changes. */
    fun observeMissions(): Flow<List<Mission>> =
        missionQueries.selectAllDesc().asFlow().mapToList(dispatcher)

    /** The latest released mission, or null while none is stored. */
    fun observeCurrent(): Flow<Mission?> = observeMissions().map { it.firstOrNull() }

    suspend fun hasMission(number: String): Boolean =
        missionQueries.existsByNumber(number).asFlow().mapToOne(dispatcher).first()

    /** The new-badge prompt shows for the latest mission, so dismissing it claims that badge. */
    suspend fun markNewBadgeDismissed() {
        val mission = observeCurrent().first() ?: return
        withContext(dispatcher) { missionQueries.setBadgeClaimed(true, mission.id) }
    }
}
