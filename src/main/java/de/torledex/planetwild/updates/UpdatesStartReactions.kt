/*
 * Keeps the model's emoji reactions in step with the reaction store. Each emitted list is mapped
 * per mission and written to the model through updateModel.
 */
package de.torledex.planetwild.updates

import kotlinx.collections.immutable.toImmutableList
import kotlinx.collections.immutable.toPersistentList
import kotlinx.coroutines.CoroutineScope

internal class UpdatesStartReactions(private val presenter: UpdatesPresenter) {
    suspend operator fun invoke(scope: CoroutineScope) {
        presenter.missionReactionStore.emojiReactions().collect { list ->
            // Missions reacted to just now keep the entry already shown.
            val emojiReactions = list.mapNotNull { reaction -> when {
                // If a recently reacted mission has no entry in the current model, firstOrNull
                // yields null and mapNotNull drops that mission.
                presenter.state.value.userMissionToRecentEmojiReacted[reaction.missionId] == true -> {
                    presenter.state.value.emojiReactions.firstOrNull { it.missionId == reaction.missionId }
                }
                else -> {
                    // Other reactions are shown most counted first.
                    reaction.copy(reactions = reaction.reactions.sortedByDescending { it.count }.toPersistentList())
                }
            }}.toImmutableList()
            presenter.updateModel { copy(emojiReactions = emojiReactions) }
        }
    }
}
