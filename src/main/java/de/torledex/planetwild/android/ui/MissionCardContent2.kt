/*
 * Lays out a new-mission feed entry: the mission card, then a reaction row, each with 16dp top
 * padding. It emits two siblings into whatever layout the caller supplies. Each reaction-row
 * callback is bound to the update's mission before being handed to the caller's handlers.
 */
package de.torledex.planetwild.android.ui

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import de.torledex.planetwild.updates.UpdateCard
import kotlinx.collections.immutable.PersistentList
import app.mission2.UiMission
import de.torledex.planetwild.model.MissionReaction.MovableReactionState
import app.theme.Dimens as ThemeSizes

@Composable
fun MissionCardContent(
    onDismiss: () -> Unit,
    updateItem: UpdateCard.NewMission,
    missionList: PersistentList<MovableReactionState>,
    reaction: MovableReactionState,
    onSelect: (UiMission) -> Unit,
    onDetailsClick: (UiMission) -> Unit,
    onShare: (UiMission, String) -> Unit,
) {
    // Tapping the card itself calls onDismiss rather than any mission-specific callback.
    MissionCard(
        onClick = onDismiss,
        mission = updateItem.mission,
        style = MissionCardStyle.Feed,
        modifier = Modifier.padding(top = ThemeSizes.space16Dp),
    )

    // Emoji clicks forward the clicked emoji string together with the mission to onShare.
    // Add-reaction goes to onSelect, and all-reactions goes to onDetailsClick.
    reactionRow(
        missionList,
        reaction,
        true,
        onAddReactionClick = { onSelect(updateItem.mission) },
        onAllReactionsClick = { onDetailsClick(updateItem.mission) },
        onEmojiClick = { onShare(updateItem.mission, it) },
        modifier = Modifier.padding(top = ThemeSizes.space16Dp),
    )
}
