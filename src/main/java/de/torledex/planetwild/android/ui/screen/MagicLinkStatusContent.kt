package de.torledex.planetwild.android.ui.screen

import androidx.compose.animation.Crossfade
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

import app.theme.AppTheme
import de.torledex.planetwild.auth.MagicLinkStatus

@Composable
fun MagicLinkStatusContent(status: MagicLinkStatus) {
    // Background comes before systemBarsPadding, so it fills behind the system bars while the
    // content stays inset.
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(AppTheme.colors.background)
            .systemBarsPadding(),
    ) {
        // Fades between result screens when status changes; any other status draws nothing,
        // leaving only the background.
        Crossfade(
            targetState = status,
        ) { linkStatus ->
            when (linkStatus) {
                MagicLinkStatus.SUCCESS -> MagicLinkSuccessContent()
                MagicLinkStatus.FAILED -> MagicLinkFailedContent()
                MagicLinkStatus.EXPIRED -> MagicLinkExpiredContent()
                else -> {}
            }
        }
    }
}
