/*
 * Keeps per-mission emoji reaction counts in a SQLDelight table and turns its flat rows into one
 * MissionReaction per mission. Reads are a Flow that re-runs selectAll whenever the table changes.
 * Writes either replace the whole table's contents (update) or just one mission's emojis
 * (updateReactions). Each write runs on the injected coroutine context and, except clear, inside
 * one transaction.
 */
package de.torledex.planetwild.store

import app.cash.sqldelight.coroutines.asFlow
import app.cash.sqldelight.coroutines.mapToList
import kotlin.coroutines.CoroutineContext
import kotlinx.collections.immutable.toPersistentList
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.withContext
import de.torledex.planetwild.model.MissionReaction

class SqlMissionReactionStore(
    private val queries: MissionReactionQueries,
    private val coroutineContext: CoroutineContext,
) {
    /**
     * groupBy keeps missions in the order their first row arrives, and each mission's emojis in
     * row order, so the output follows the query's ordering.
     */
    fun emojiReactions(): Flow<List<MissionReaction>> =
        queries.selectAll()
            .asFlow()
            .mapToList(coroutineContext)
            .map { rows ->
                rows.groupBy { it.missionId }
                    .map { (missionId, emojis) ->
                        MissionReaction(
                            missionId,
                            emojis.map {
                                MissionReaction.MovableReactionState(
                                    it.emoji,
                                    it.count,
                                    it.reacted
                                )
                            }.toPersistentList()
                        )
                    }
            }

    /**
     * An empty list wipes the table; otherwise the stored set ends up equal to the given missions
     * and emojis.
     */
    suspend fun update(missionsReactions: List<MissionReaction>) {
        withContext(coroutineContext) {
            if (missionsReactions.isEmpty()) {
                clear()
            } else {
                queries.transaction {
                    val currentRows = queries.selectAll().executeAsList()
                    // clear out any stale entries that aren't in the newer list
                    val staleEntries = currentRows.filterNot {
                        it.missionId in missionsReactions.map { m -> m.missionId } &&
                                it.emoji in missionsReactions.first { m -> m.missionId == it.missionId }.reactions.map { e -> e.emoji }
                    }
                    missionsReactions.forEach { reaction ->
                        queries.deleteByIds(staleEntries.map { it.id })
                        reaction.reactions.forEach { emojiReaction ->
                            queries.upsertReaction(
                                reaction.missionId,
                                emojiReaction.count,
                                emojiReaction.emoji,
                                emojiReaction.reacted
                            )
                        }
                    }
                }
            }
        }
    }

    suspend fun updateReactions(missionEmojis: MissionReaction) {
        withContext(coroutineContext) {
            // The transaction keeps the read, the deletes and the upserts together as one change.
            queries.transaction {
                // drop stored emojis of this mission that are no longer present
                val staleEntries = queries.selectByMissionId(missionEmojis.missionId)
                    .executeAsList()
                    .filter {
                        // Rows of other missions are never touched here, unlike in update.
                        it.missionId == missionEmojis.missionId &&
                                it.emoji !in missionEmojis.reactions.map { e -> e.emoji }
                    }
                queries.deleteByIds(staleEntries.map { it.id })
                missionEmojis.reactions.forEach { emojiReaction ->
                    queries.upsertReaction(
                        missionEmojis.missionId,
                        emojiReaction.count,
                        emojiReaction.emoji,
                        emojiReaction.reacted
                    )
                }
            }
        }
    }

    /**
     * Empties the table with no transaction.
     */
    suspend fun clear() {
        withContext(coroutineContext) {
            queries.deleteAll()
        }
    }
}
