/*
 * Toggles a user's emoji reaction on a mission in the local store and reports it to the server in
 * the background. react launches the API request on the injected scope without waiting for it. It
 * then builds the new reaction list, chooses the featured reaction and saves the result. Server
 * failures are only logged, and the stored change is kept.
 */
package de.torledex.planetwild.emoji

import de.torledex.planetwild.api.model.ApiError
import de.torledex.planetwild.api.model.ApiSuccess
import de.torledex.planetwild.api.client.HttpWildApi
import request.failure.logFailure
import de.torledex.planetwild.model.MissionReaction
import de.torledex.planetwild.model.MissionReaction.MovableReactionState
import app.mission.MissionReactionRequest
import de.torledex.planetwild.store.SqlMissionReactionStore
import kotlinx.collections.immutable.persistentListOf
import kotlinx.collections.immutable.toPersistentList
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class EmojiReactionService(
    private val api: HttpWildApi,
    private val store: SqlMissionReactionStore,
    private val scope: CoroutineScope
) {
    suspend fun react(
        missionId: String,
        emoji: String,
        highlight: Boolean,
        passedReaction: MissionReaction?
    ): MissionReaction? {

        val reaction = passedReaction ?: MissionReaction(missionId, persistentListOf(), null)
        // The lookup happens before any change, so the sync request and the local update both act
        // on the prior state.
        val existingReactionState = reaction.reactions.firstOrNull { it.emoji == emoji }
        scope.launch {
            launchReactionSync(missionId, emoji, existingReactionState)
        }

        // Stays null when the reaction is removed entirely.
        var highlightedReactionState: MovableReactionState? = null
        val transformedReactions = if (existingReactionState == null) {
            val added = MovableReactionState(emoji, 1, true)
            highlightedReactionState = added
            reaction.reactions.add(added)
        } else {
            val count = existingReactionState.count
            val alreadyReacted = existingReactionState.reacted
            // For example, count 3 with reacted true becomes 2 and not reacted, while count 1 with
            // reacted true becomes 0 and is removed.
            val newCount = if (alreadyReacted) count - 1 else count + 1
            if (newCount == 0) {
                reaction.reactions.remove(existingReactionState)
            } else {
                val index = reaction.reactions.indexOf(existingReactionState)
                val updated = MovableReactionState(existingReactionState.emoji, newCount, !alreadyReacted)
                highlightedReactionState = updated
                reaction.reactions.set(index, updated)
            }
        }.toPersistentList()
        val newMissionReaction = reaction.copy(
            reactions = transformedReactions,
            featured = if (highlight && highlightedReactionState != null &&
                transformedReactions.indexOf(highlightedReactionState) >= 8
            ) {
                highlightedReactionState
            } else {
                reaction.featured
            }
        )

        store.updateReactions(newMissionReaction)
        // An empty reaction list is still stored, but the caller gets null.
        return if (newMissionReaction.reactions.isEmpty()) null else newMissionReaction
    }

    private suspend fun launchReactionSync(
        missionId: String,
        emoji: String,
        state: MissionReaction.MovableReactionState?,
    ) {
        // The request adds when there was no prior state or reacted was false, and removes when
        // reacted was true, matching the local toggle.
        val wantsAdd = state?.reacted != true
        val request = MissionReactionRequest(missionId, emoji, wantsAdd)
        val result = api.react(request)
        when (result) {
            is ApiSuccess -> Unit
            is ApiError -> result.error.logFailure("Unable to submit emoji ($emoji) reaction to mission $missionId")
        }
    }
}
