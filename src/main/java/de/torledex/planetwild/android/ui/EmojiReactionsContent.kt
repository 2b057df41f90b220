/*
 * Draws the items of one reaction row inside the caller's FlowRow scope: first each visible
 * reaction, then the overflow chip when hasOverflow is set, then a small add button in compact
 * mode. The visible list is read from the shared reactionsState at composition time. As a result,
 * the row recomposes when reactionRow replaces that state.
 */
package de.torledex.planetwild.android.ui

import androidx.compose.foundation.layout.FlowRowScope
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.PersistentList
import de.torledex.planetwild.model.MissionReaction

/**
 * Content of the reaction row: the reactions, the chip for the remaining ones and the add button
 */
@OptIn(ExperimentalLayoutApi::class)
class EmojiReactionsContent(
    val compact: Boolean,
    val onEmojiClick: (String) -> Unit,
    val hasOverflow: Boolean,
    val allReactions: PersistentList<MissionReaction.MovableReactionState>,
    val onAllReactionsClick: () -> Unit,
    val onAddReactionClick: () -> Unit,
    val reactionsState: MutableState<ImmutableList<MissionReaction.MovableReactionState>>,
) {

    @OptIn(ExperimentalLayoutApi::class)
    @Composable
    operator fun invoke(scope: FlowRowScope) = with(scope) {
        val reactions: ImmutableList<MissionReaction.MovableReactionState> = reactionsState.value
        // Each click lambda is remembered per callback and reaction, so EmojiReaction receives the
        // same instance across recompositions. The lambda ignores its argument and reports the
        // emoji of the captured reaction.
        reactions.forEach { reaction ->
            val onClick = remember(onEmojiClick, reaction) {
                { _: MissionReaction.MovableReactionState -> onEmojiClick(reaction.emoji) }
            }
            EmojiReaction(
                singleEmojiReaction = reaction,
                style = if (compact) EmojiReactionStyle.Tiny else EmojiReactionStyle.Small,
                onClick = onClick
            )
        }
        // The count is the total minus the eight slots, so 11 reactions give 3. This relies on
        // hasOverflow being true only above eight.
        if (hasOverflow) {
            moreReactionsChip(
                reactionsCount = allReactions.size - 8,
                onClick = onAllReactionsClick
            )
        }
        // Non-compact rows have no add button here.
        if (compact) {
            AddReactionButton(
                onClick = onAddReactionClick,
                style = AddReactionStyle.Small
            )
        }
    }
}
