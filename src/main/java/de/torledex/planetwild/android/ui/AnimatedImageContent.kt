package de.torledex.planetwild.android.ui

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.layout.ContentScale
import coil.compose.AsyncImage
import app.util.AppHelpers

/**
 * Content of an animated visibility block: the image, followed by a [GlareBackground]
 * unless night mode is on.
 */
fun AnimatedImageContent(
    imageUrl: String,
    contentDescription: String,
    offsetState: State<Float>,
    alphaState: State<Float>,
    ): @Composable AnimatedVisibilityScope.() -> Unit = {
    AsyncImage(
      modifier = Modifier
        .fillMaxWidth()
        .aspectRatio(0.8066406f)
        .graphicsLayer { translationY = offsetState.value },
      model = imageUrl,
      contentDescription = contentDescription,
      contentScale = ContentScale.Fit
    )
    if (!AppHelpers.isNightMode()) {
      // alphaState is read during composition, so alpha changes recompose; the offset is read in
      // the graphics layer and only redraws.
      GlareBackground(alphaState.value)
    }
}
