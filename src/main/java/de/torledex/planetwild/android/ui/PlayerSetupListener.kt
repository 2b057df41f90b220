/*
 * Small factories that bind arguments into callbacks: one ties an update card's mission to an
 * action, the other attaches a player to a PlayerView.
 */
package de.torledex.planetwild.android.ui

import androidx.media3.common.Player
import androidx.media3.ui.PlayerView
import de.torledex.planetwild.updates.UpdateCard
import app.mission2.UiMission

/**
 * Binds card.mission into the action, so the caller passes only the string.
 */
internal fun updateCardAction(
    onAction: (UiMission, String) -> Unit,
    card: UpdateCard.NewMission,
): (String) -> Unit = { onAction(card.mission, it) }

// Attaches the player to the view only once, registering the listener first
internal fun playerSetupListener(
    player: Player?,
    listener: Player.Listener,
): (PlayerView) -> Unit = { view ->
    if (player != null) {
        // A view that already has a player is left alone, so calling this again adds no second
        // listener.
        if (view.player == null) {
            player.addListener(listener)
            view.player = player
        }
    }
}
