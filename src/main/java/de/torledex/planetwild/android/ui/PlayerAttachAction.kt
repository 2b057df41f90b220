/*
 * Attaches a player to a PlayerView only once. If a player exists and the view has none, it
 * registers the error listener and then assigns the player; later calls do nothing.
 */
package de.torledex.planetwild.android.ui

import androidx.media3.common.Player
import androidx.media3.ui.PlayerView

class PlayerAttachAction(
    private val player: Player?,
    private val listener: PlayerErrorListener,
) : (PlayerView) -> Unit {

    override fun invoke(view: PlayerView) {
        player?.let {
            if (view.player == null) {
                player.addListener(listener)
                view.player = player
            }
        }
    }
}
