package de.torledex.planetwild.android.ui

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import coil.Coil
import kotlinx.collections.immutable.ImmutableList
import me.saket.telephoto.zoomable.ZoomSpec
import me.saket.telephoto.zoomable.ZoomableImage
import me.saket.telephoto.zoomable.ZoomableImageSource
import me.saket.telephoto.zoomable.coil.coil
import me.saket.telephoto.zoomable.rememberZoomableImageState
import me.saket.telephoto.zoomable.rememberZoomableState

/**
 * A zoomable image shown inside flick-to-dismiss.
 *
 * @param index The index of the image to show.
 * @param urls A list of image URLs.
 */
@Composable
fun BoxScope.ZoomableImagePage(
    index: Int,
    urls: ImmutableList<String>,
) {
    // Index must lie within urls. An out-of-range index throws IndexOutOfBoundsException.
    val url = urls[index]
    // Zoom is capped at a factor of 4.
    val zoomableState = rememberZoomableImageState(
        rememberZoomableState(zoomSpec = ZoomSpec(maxZoomFactor = 4f)),
    )

    val context = LocalContext.current
    val imageLoader = Coil.imageLoader(context)
    // The source is kept across recompositions and rebuilt only when the url or loader changes.
    val imageSource = ZoomableImageSource.coil(url, imageLoader)

    ZoomableImage(
        modifier = Modifier.fillMaxSize(),
        image = imageSource,
        contentDescription = null,
        state = zoomableState,
    )
}
