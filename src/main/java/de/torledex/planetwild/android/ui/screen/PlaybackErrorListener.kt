/*
 * Tracks playback failure in a Compose state: any player error sets the flag, and the next
 * rendered first frame clears it again.
 */
package de.torledex.planetwild.android.ui.screen

import androidx.compose.runtime.MutableState
import androidx.media3.common.PlaybackException
import androidx.media3.common.Player

class PlaybackErrorListener(
    val hasPlaybackError: MutableState<Boolean>
) : Player.Listener {
    override fun onPlayerError(error: PlaybackException) {
        hasPlaybackError.value = true
    }

    override fun onRenderedFirstFrame() {
        hasPlaybackError.value = false
    }
}
