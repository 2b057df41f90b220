/*
 * Builds a media3 PlayerView for a given Context, so an instance can be passed wherever a view
 * factory function is expected. The surface type picks how the view is created, and the same
 * playback settings are then applied to either kind.
 */
package de.torledex.planetwild.android.ui

import android.content.Context
import android.view.LayoutInflater
import androidx.media3.common.Player
import androidx.media3.ui.PlayerView
import de.torledex.planetwild.android.R

class PlayerViewFactory(
    val player: Player?,
    val surfaceType: VideoPlayerSurfaceType,
    val resizeMode: Int,
    val clipToOutline: Boolean
    ) : (Context) -> PlayerView {

    override fun invoke(context: Context): PlayerView {
        return when (surfaceType) {
            VideoPlayerSurfaceType.Surface -> {
                PlayerView(context)
            }
            VideoPlayerSurfaceType.Texture -> {
                // The Texture variant comes from an XML layout instead of the constructor.
                LayoutInflater.from(context)
                    .inflate(R.layout.exo_surface_view, null) as PlayerView
            }
        }.apply {
            // The built-in controls are hidden, and the last frame stays visible after the player
            // resets; a null player leaves the view unattached.
            useController = false
            setKeepContentOnPlayerReset(true)
            setResizeMode(this@PlayerViewFactory.resizeMode)
            this.clipToOutline = this@PlayerViewFactory.clipToOutline
            this@PlayerViewFactory.player?.let { setPlayer(it) }
        }
    }
}
