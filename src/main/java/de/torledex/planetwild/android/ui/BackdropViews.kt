/*
 * Provides two composables. The first draws a full-width, 350dp-tall gradient that fades from
 * transparent to black along the bottom edge of an enclosing Box. The second wraps the report
 * intro card content in AppTheme.
 */
package de.torledex.planetwild.android.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import app.mission2.UiMission
import app.theme.AppTheme
import de.torledex.planetwild.android.ui.ImmutablePlayer as StablePlayer

@Composable
fun BoxScope.GradientBackground() {
    // As a BoxScope extension this can only be called inside a Box. It aligns to that Box's bottom
    // center, and later siblings draw on top of it.
    Box(modifier = Modifier
        .align(Alignment.BottomCenter)
        .height(350.dp)
        .fillMaxWidth()
        .background(
            Brush.verticalGradient(
                0.0f to Color.Transparent,
                1.0f to Color.Black,
            )
        ))
}


@Composable
fun ReportIntroCard(player: StablePlayer?, playWhenReady: Boolean, data: UiMission?, muted: Boolean, onLearnMoreClick: () -> Unit, onContinueClick: () -> Unit, modifier: Modifier = Modifier) {
    AppTheme(true) {
        // The arguments are passed by position in a different order from this function's own
        // parameters, so any change to either signature must keep the positions matched.
        ReportIntroCardContent(
            modifier, playWhenReady, data, player, muted, onLearnMoreClick, onContinueClick
        )
    }
}
