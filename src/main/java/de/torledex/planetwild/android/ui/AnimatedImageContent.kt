package de.torledex.planetwild.android.ui

import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.layout.ContentScale
import coil.compose.AsyncImage

/**
 * Content of an animated visibility block: the image, followed by a [glareBackground]
 * unless night mode is on.
 */
@Composable
fun AnimatedImageContent(
    imageUrl: String?,
    contentDescription: String,
    rotation: Float,
    glareOffset: Float,
    ) {
    AsyncImage(
      modifier = Modifier
        .fillMaxWidth()
        .aspectRatio(0.8066406f)
        .graphicsLayer { rotationZ = rotation },
      model = imageUrl,
      contentDescription = contentDescription,
      contentScale = ContentScale.Fit
    )
    if (!isSystemInDarkTheme()) {
      // The glare offset is read during composition, so each animation frame recomposes the glare.
      glareBackground(glareOffset)
    }
}
