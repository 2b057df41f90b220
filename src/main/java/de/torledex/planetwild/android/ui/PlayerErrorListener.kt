/*
 * A Media3 player listener that drives a shared error flag. The flag is set on any playback error
 * and stays set until the player renders a first frame again.
 */
package de.torledex.planetwild.android.ui

import androidx.compose.runtime.MutableState
import androidx.media3.common.PlaybackException
import androidx.media3.common.Player

class PlayerErrorListener(
    private val errorState: MutableState<Boolean>,
) : Player.Listener {
    override fun onRenderedFirstFrame() {
        errorState.value = false
    }

    override fun onPlayerError(error: PlaybackException) {
        errorState.value = true
    }
}
