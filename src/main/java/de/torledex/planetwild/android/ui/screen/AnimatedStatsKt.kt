/*
 * Shows a stat value through AnimatedContent with a tween whose start delay grows with the stat's
 * index, so stats in a row start their animations one after another. AnimatedStatValue adapts this
 * for text-only content by passing on the stat's display text instead of the stat.
 */
package de.torledex.planetwild.android.ui.screen

import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.AnimatedContentScope
import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.ContentTransform
import androidx.compose.animation.core.tween
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier

/** Animates stat content whenever the shown value changes. */
@Composable
fun AnimatedStats(
    value: StatValue?,
    modifier: Modifier,
    index: Int,
    content: @Composable AnimatedContentScope.(StatValue?) -> Unit,
) {
        val durationMillis = 300
        // The delay starts at 200 ms and grows 100 ms per index, so index 0 starts after 200 ms
        // and index 3 after 500 ms, each running for 300 ms.
        val startDelayMillis = index * 100 + 200
        val spec =
            tween<Float>(
                durationMillis = durationMillis,
                delayMillis = startDelayMillis,
            )
        val value2 = remember(spec) {
                TransitionOrGridContent(spec, 1, spec)
        }
        @Suppress("UNCHECKED_CAST")
        val transitionSpec =
            value2 as AnimatedContentTransitionScope<StatValue?>.() -> ContentTransform
        // AnimatedContent runs the transition again whenever value changes, and passes the current
        // StatValue to content.
        AnimatedContent(
            value,
            modifier,
            transitionSpec,
            content = content,
        )
}

/** The stat's text, animated as [AnimatedStats] does; a null value shows an empty string. */
@Composable
fun AnimatedStatValue(
    value: StatValue?,
    modifier: Modifier?,
    index: Int,
    content: @Composable (String) -> Unit,
) {
    AnimatedStats(value, modifier ?: Modifier, index) { stat -> content(stat?.text ?: "") }
}
