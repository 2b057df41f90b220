/*
 * Embeds a Media3 PlayerView in Compose through AndroidView. PlayerViewFactory builds the view
 * from the player, surface type, resize mode and clipping flag, and the caller's update block does
 * any further setup.
 */
package de.torledex.planetwild.android.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalInspectionMode
import androidx.compose.ui.viewinterop.AndroidView
import androidx.media3.common.Player
import androidx.media3.ui.AspectRatioFrameLayout
import androidx.media3.ui.PlayerView

@Composable
fun VideoPlayerView(
    modifier: Modifier = Modifier,
    player: Player? = null,
    surfaceType: VideoPlayerSurfaceType = VideoPlayerSurfaceType.Texture,
    resizeMode: Int = AspectRatioFrameLayout.RESIZE_MODE_ZOOM,
    clipToOutline: Boolean = false,
    update: PlayerView.() -> Unit
) {
    // In inspection mode, such as an IDE preview, nothing is drawn.
    if (!LocalInspectionMode.current) {
        // Because it is keyed on all four inputs, the same factory is reused across recompositions
        // until one of them changes.
        val factory = remember(player, surfaceType, resizeMode, clipToOutline) {
            PlayerViewFactory(player, surfaceType, resizeMode, clipToOutline)
        }
        AndroidView(
            factory = factory,
            modifier = modifier,
            update = update
        )
    }
}
