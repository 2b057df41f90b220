/*
 * Attaches a player to a PlayerView once. With no player it does nothing, and a view that already
 * has a player is left as is, so repeated calls on the same view never add the error listener
 * twice.
 */
package de.torledex.planetwild.android.ui.screen

import androidx.media3.common.Player
import androidx.media3.ui.PlayerView

class PlayerViewBinder(
    private val player: Player?,
    private val listener: PlaybackErrorListener,
) : (PlayerView) -> Unit {
    override fun invoke(view: PlayerView) {
        val p = player ?: return
        if (view.player == null) {
            p.addListener(listener)
            view.player = p
        }
    }
}
