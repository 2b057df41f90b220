/*
 * Draws a secondary button's content by cross-fading, through AnimatedContent, between the shared
 * icon and text from AnimatedIconTextComposables, chosen by the Boolean in visible. Reading
 * visible.value during composition subscribes to it, so a change to that state recomposes this
 * content and starts the fade.
 */
package de.torledex.planetwild.android.ui.screen

import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.ContentTransform
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.togetherWith
import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember

/** Composable content. */
internal class SecondaryButtonContent(
    val visible: MutableState<Boolean>,
) {
    @Composable
    operator fun invoke(scope: RowScope) {
        val visible = visible.value
        // This is remembered with no keys, so the same transition lambda is reused on every
        // recomposition.
        val content = remember<AnimatedContentTransitionScope<Boolean>.() -> ContentTransform> {
            { fadeIn() togetherWith fadeOut() }
        }
        AnimatedContent(
            targetState = visible,
            transitionSpec = content,
            content = AnimatedIconTextComposables.iconOrTextContent,
        )
    }
}
