package de.torledex.planetwild.store

import app.cash.sqldelight.coroutines.asFlow
import app.cash.sqldelight.coroutines.mapToOneOrNull
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.withContext
import kotlin.coroutines.CoroutineContext

class SqlCommunityStatsStore(
    private val queries: CommunityStatsQueries,
    private val coroutineContext: CoroutineContext,
) {
    /** The stats the stats screen shows; null until they are first written. */
    fun observeCurrent(): Flow<CommunityStats?> = observe(CommunityStatsState.Current)

    private fun observe(state: CommunityStatsState): Flow<CommunityStats?> =
        queries.selectAllByState(state).asFlow().mapToOneOrNull(coroutineContext)

    /** One row per state: the stats' state decides which row is written. */
    suspend fun update(stats: CommunityStats) = withContext(coroutineContext) {
        queries.upsert(stats)
    }

    /** The current stats take the values of the latest sync, when there is one. */
    suspend fun refreshCurrentToLatest() {
        val latest = observe(CommunityStatsState.Latest).first() ?: return
        update(latest.withState(CommunityStatsState.Current))
    }

    suspend fun clear() = withContext(coroutineContext) {
        queries.deleteAll()
    }
}
