package de.torledex.planetwild.android.ui

// Until issue 16's emoji reaction components and upsell sheet come in (branch h16), the mission
// report draws its reactions and sheets with these, under the names h16 gives them; the lead
// deletes this file (and its sources.txt line) when merging h16.

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import app.theme.AppTheme
import app.theme.Dimens
import de.torledex.planetwild.android.R
import de.torledex.planetwild.model.Emoji
import de.torledex.planetwild.model.MissionReaction.MovableReactionState
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.PersistentList

@OptIn(ExperimentalLayoutApi::class)
@Composable
fun reactionRow(
    allEmojiReactions: PersistentList<MovableReactionState>,
    userReaction: MovableReactionState?,
    compact: Boolean,
    onAddReactionClick: () -> Unit,
    onAllReactionsClick: () -> Unit,
    onEmojiClick: (String) -> Unit,
    modifier: Modifier,
    contentAlignment: Alignment = Alignment.TopStart,
    arrangement: Arrangement.Horizontal? = null,
) {
    FlowRow(modifier, horizontalArrangement = arrangement ?: Arrangement.spacedBy(Dimens.small)) {
        val shown = if (compact) allEmojiReactions.take(8) else allEmojiReactions
        shown.forEach { reaction ->
            Text("${reaction.emoji} ${reaction.count}", Modifier.clickable { onEmojiClick(reaction.emoji) }, AppTheme.colors.textPrimary)
        }
        if (compact && allEmojiReactions.size > 8) {
            Text("+${allEmojiReactions.size - 8}", Modifier.clickable(onClick = onAllReactionsClick), AppTheme.colors.textPrimary)
        }
        Text(stringResource(R.string.comments_emoji_list_add_reaction), Modifier.clickable(onClick = onAddReactionClick), AppTheme.colors.textPrimary)
    }
}

@Composable
fun ColumnScope.ReactionPicker(
    reactions: PersistentList<MovableReactionState>,
    onCloseClick: () -> Unit,
    onEmojiClick: (String) -> Unit,
    onAddReactionClick: () -> Unit,
) {
    reactionRow(reactions, null, false, onAddReactionClick, onCloseClick, onEmojiClick, Modifier.padding(Dimens.large))
}

@OptIn(ExperimentalLayoutApi::class)
@Composable
fun ColumnScope.EmojiPickerContent(
    query: String,
    emojis: ImmutableList<Emoji>,
    onCloseClick: () -> Unit,
    onQueryChange: (String) -> Unit,
    onEmojiClick: (String) -> Unit,
) {
    FlowRow(Modifier.padding(Dimens.large)) {
        emojis.forEach { emoji -> Text(emoji.unicode, Modifier.clickable { onEmojiClick(emoji.unicode) }) }
    }
}

@Composable
fun ColumnScope.UpsellSheetContent(title: String, onDismiss: () -> Unit, onCtaClick: () -> Unit) {
    Text(title, Modifier.padding(Dimens.large), AppTheme.colors.textPrimary)
    PrimaryButton(onClick = onCtaClick, text = stringResource(R.string.btn_compose_become_member), modifier = Modifier.padding(Dimens.large))
}
