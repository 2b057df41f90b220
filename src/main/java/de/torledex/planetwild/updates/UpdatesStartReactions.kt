package de.torledex.planetwild.updates

import io.ktor.client.plugins.cache.h_2
import kotlinx.collections.immutable.toImmutableList
import kotlinx.coroutines.CoroutineScope

internal class UpdatesStartReactions(private val presenter: UpdatesPresenter) {
    suspend operator fun invoke(scope: CoroutineScope) {
        presenter.missionReactionStore.emojiReactions().collect { list ->
            // Missions reacted to just now keep the entry already shown.
            val emojiReactions = list.mapNotNull { reaction -> when {
                presenter.state.value.userMissionToRecentEmojiReacted[reaction.id] == true -> {
                    // Without a shown entry for that id, null results and mapNotNull drops the
                    // reaction.
                    presenter.state.value.emojiReactions.firstOrNull { it.id == reaction.id }
                }
                else -> {
                    // Other reactions get their emojis copied into a new list before sorting.
                    val copied = reaction.copy(emojis = reaction.emojis.toList().toImmutableList())
                    copied.copy(emojis = copied.emojis.sortedWith(h_2(1)).toImmutableList())
                }
            }}
            // Each emission replaces the whole reaction list.
            presenter.updateModel { copy(emojiReactions = emojiReactions) }
        }
    }
}
