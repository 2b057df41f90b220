/*
 * Wraps stored values as a composable that takes an AnimatedVisibilityScope, ignores it, and
 * renders ReportIntroCard, mapping showControls to playWhenReady, fullscreen to muted, onDismiss
 * to learn-more and onRetry to continue.
 */
package de.torledex.planetwild.android.ui.screen

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.runtime.Composable
import androidx.media3.common.Player as w_2
import de.torledex.planetwild.android.ui.ImmutablePlayer
import de.torledex.planetwild.android.ui.ReportIntroCard
import app.mission2.UiMission

class AnimatedScreenContent(
    private val player: w_2?,
    private val showControls: Boolean,
    private val info: UiMission?,
    private val fullscreen: Boolean,
    private val onDismiss: () -> Unit,
    private val onRetry: () -> Unit,
) : @Composable (AnimatedVisibilityScope) -> Unit {

    @Composable
    override fun invoke(scope: AnimatedVisibilityScope){
        // A null player passes through as null; otherwise a new ImmutablePlayer wraps it on each
        // invocation.
        ReportIntroCard(
            player = player?.let(::ImmutablePlayer),
            playWhenReady = showControls,
            data = info,
            muted = fullscreen,
            onLearnMoreClick = onDismiss,
            onContinueClick = onRetry,
        )
    }
}
