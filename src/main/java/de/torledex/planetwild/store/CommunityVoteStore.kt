/*
 * Stores community vote answers and exposes them as a Flow, with writes and list mapping running
 * on the injected coroutine context.
 */
package de.torledex.planetwild.store

import app.cash.sqldelight.Query
import app.cash.sqldelight.coroutines.asFlow
import app.cash.sqldelight.coroutines.mapToList
import de.torledex.planetwild.model.community.CommunityVoteCategory
import kotlinx.coroutines.withContext
import kotlin.coroutines.CoroutineContext

class CommunityVoteStore(
    val queries: CommunityVoteQueries,
    val context: CoroutineContext,
) {
    suspend fun updateVotes(map: List<CommunityVoteKey>) = withContext(context, SqlCommunityVoteStoreUpdateLambda(this, map))

    /**
     * The table name array ties this query to communityVote, so asFlow re-emits the full list
     * whenever that table is notified.
     */
    fun observeAll() = Query(
        -839736263,
        arrayOf("communityVote"),
        queries.sqlDriver,
        "CommunityVote.sq",
        "selectAll",
        "SELECT communityVote.category, communityVote.answer FROM communityVote",
    ) { cursor -> MappingAdapter(::CommunityVoteKey, 1, queries)(cursor) as CommunityVoteKey }.asFlow().mapToList(context)

    suspend fun clear() = withContext(context, SqlCommunityVoteStoreClearLambda(this))

    /**
     * Writes one key per category other than Unknown, each with a null answer; for categories A, B
     * and Unknown this writes A with null and B with null.
     */
    suspend fun resetDefaults() = updateVotes(CommunityVoteCategory.entries.filter { it != CommunityVoteCategory.Unknown }.map { CommunityVoteKey(it, answer = null) })
}
