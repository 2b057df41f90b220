/*
 * Wraps AnimatedVisibility with a default fade in and fade out, so content appears and disappears
 * by opacity alone.
 */
package de.torledex.planetwild.android.ui

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.zIndex

@Composable
fun AnimatedFadeVisibility(
    visible: Boolean,
    modifier: Modifier = Modifier,
    content: @Composable AnimatedVisibilityScope.() -> Unit,
) {
    // zIndex 1 draws this content above siblings in the same parent that keep the default zIndex
    // of 0.
    AnimatedVisibility(
        visible = visible,
        modifier = modifier
            .zIndex(1f),
        enter = fadeIn(),
        exit = fadeOut(),
        content = content
    )
}
