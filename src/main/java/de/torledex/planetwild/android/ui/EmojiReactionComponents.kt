/*
 * Lays out emoji reactions in a row that wraps onto new lines. In compact mode, at most eight
 * reactions show, a chip counts the rest, and an add button follows. reactionRow works out the
 * visible list once per change of its inputs and keeps it in remembered state. It passes that
 * state and the callbacks to EmojiReactionsContent, which draws the items inside the FlowRow
 * scope. A compact row with no reactions shows only an expanded add button.
 */
package de.torledex.planetwild.android.ui

import de.torledex.planetwild.android.R

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Text
import androidx.compose.material3.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.times
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.PersistentList
import kotlinx.collections.immutable.toPersistentList
import de.torledex.planetwild.model.MissionReaction
import app.theme.AppTheme as ThemeDefaults
import app.theme.Dimens as ThemeSizes
import de.torledex.planetwild.android.ui.surface as shapedBackground

/**
 * This is the base minimum height of the overflow chip before font scaling. At a font scale of 1.5
 * the chip is at least 42dp tall.
 */
val reactionSize = 28.dp

/** The chip that shows the number of other reactions. Click to go to all reactions */
@Composable
fun moreReactionsChip(
    reactionsCount: Int,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // Order matters here. The clickable comes first, so the ripple and touch area include the
    // outer padding. The circle background is drawn only inside that padding. The inner padding
    // then sits inside the pill around the text.
    Row(
        modifier = modifier
            .clickable(
                interactionSource = null,
                indication = ripple(),
                role = Role.Button,
                onClick = onClick
            )
            .padding(horizontal = ThemeSizes.spaceXs, vertical = 6.dp)
            // the minimum height grows with the font scale
            .defaultMinSize(minHeight = LocalDensity.current.fontScale * reactionSize)
            .shapedBackground(CircleShape, ThemeDefaults.colors.surfaceVariant)
            .padding(horizontal = ThemeSizes.spaceM, vertical = ThemeSizes.spaceS),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The shown count is formatted into the countMoreReactions string resource.
        Text(
            text = stringResource(R.string.countMoreReactions, reactionsCount),
            color = ThemeDefaults.colors.onSurfaceVariant,
            style = ThemeDefaults.typography.labelLarge
        )
    }
}

@OptIn(ExperimentalLayoutApi::class)
@Composable
fun reactionRow(
    allEmojiReactions: PersistentList<MissionReaction.MovableReactionState>,
    userReaction: MissionReaction.MovableReactionState?,
    compact: Boolean,
    onAddReactionClick: () -> Unit,
    onAllReactionsClick: () -> Unit,
    onEmojiClick: (String) -> Unit,
    modifier: Modifier,
    contentAlignment: Alignment = Alignment.TopStart,
    arrangement: Arrangement.Horizontal? = null,
) {
    // Only compact rows overflow. With 10 reactions in compact mode this is true and the chip
    // reads 2. A non-compact row shows every reaction.
    val hasOverflow = compact && allEmojiReactions.size > 8
    // Recomputed when allEmojiReactions, userReaction or compact changes.
    val reactionsState = remember(allEmojiReactions, userReaction, compact) {
        var reactions = allEmojiReactions
        if (compact) {
            reactions = allEmojiReactions.take(8).toPersistentList()
            // keep the user's own reaction visible in place of the last one
            if (userReaction != null && hasOverflow && allEmojiReactions.indexOf(userReaction) >= 8) {
                // The user's own reaction replaces the eighth slot. With 12 reactions and the
                // user's at index 10, items 0 to 6 show plus the user's, and the chip still
                // reports 4. If indexOf returns -1, or the index is below 8, the list is left
                // unchanged.
                reactions = reactions.set(reactions.lastIndex, userReaction)
            }
        }
        // The list lives in a MutableState that EmojiReactionsContent reads through value. Because
        // remember is keyed, changed inputs produce a new state object rather than mutating the
        // old one.
        mutableStateOf<ImmutableList<MissionReaction.MovableReactionState>>(reactions)
    }

    Box(modifier = modifier.fillMaxWidth()) {
        // Only compact mode takes this branch. A non-compact empty list falls to the FlowRow,
        // which then draws nothing, because the add button there is also compact-only.
        if (compact && reactionsState.value.isEmpty()) {
            AddReactionButton(
                onClick = onAddReactionClick,
                style = AddReactionStyle.Expanded,
                modifier = Modifier.align(contentAlignment)
            )
        } else {
            // An explicit arrangement overrides the default, which is Start when compact and
            // Center otherwise.
            FlowRow(
                modifier = Modifier.align(contentAlignment),
                horizontalArrangement = arrangement ?: if (compact) Arrangement.Start else Arrangement.Center,
                verticalArrangement = Arrangement.Center
            ) {
                // A new content object is built on every recomposition and invoked at once with
                // this FlowRowScope as receiver.
                EmojiReactionsContent(
                    compact,
                    onEmojiClick,
                    hasOverflow,
                    allEmojiReactions,
                    onAllReactionsClick,
                    onAddReactionClick,
                    reactionsState
                )(this)
            }
        }
    }
}
