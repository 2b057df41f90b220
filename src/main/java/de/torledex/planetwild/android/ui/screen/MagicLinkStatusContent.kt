/*
 * Shows a full-screen view of a magic link claim's progress and cross-fades between layouts
 * whenever the MagicLinkStatus passed in changes. The caller owns the status and this composable
 * only reads it. Loading shows a spinner with a caption. Done shows an icon and a greeting built
 * from the status's greetingName. Any other status draws nothing inside the background box.
 */
package de.torledex.planetwild.android.ui.screen

import androidx.compose.animation.Crossfade
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import app.theme.Dimens
import de.torledex.planetwild.android.R
import de.torledex.planetwild.android.ui.Spinner

import app.theme.AppTheme
import de.torledex.planetwild.auth.MagicLinkStatus

@Composable
fun MagicLinkStatusContent(status: MagicLinkStatus) {
    // The background comes before systemBarsPadding, so the color fills the whole screen behind
    // the system bars while the content below is inset to stay clear of them.
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(AppTheme.colors.background)
            .systemBarsPadding(),
    ) {
        // Crossfade starts a fade only when the new status is unequal to the current one. During
        // the fade it composes both the outgoing and incoming states, which is why the branches
        // read linkStatus rather than status.
        Crossfade(
            targetState = status,
        ) { linkStatus ->
            when (linkStatus) {
                // Loading shows a spinner in the middle and the caption near the bottom.
                MagicLinkStatus.Loading -> Box(modifier = Modifier.fillMaxSize()) {
                    Spinner(Modifier.align(Alignment.Center), isInDarkMode = true)
                    Text(
                        text = stringResource(R.string.magic_link_claiming_status),
                        modifier = Modifier.align(Alignment.BottomCenter).padding(bottom = Dimens.space48),
                        color = AppTheme.colors.textMuted,
                        style = AppTheme.typography.caption,
                    )
                }
                is MagicLinkStatus.Done -> Column(
                    modifier = Modifier.fillMaxSize(),
                    verticalArrangement = Arrangement.Center,
                    horizontalAlignment = Alignment.CenterHorizontally,
                ) {
                    // A null contentDescription makes accessibility services skip the icon,
                    // leaving the greeting text below to carry the meaning.
                    Image(
                        painter = painterResource(R.drawable.ic_magic_link),
                        contentDescription = null,
                        modifier = Modifier.padding(bottom = Dimens.space16),
                    )
                    // greetingName fills the format argument of the greeting string resource. The
                    // horizontal padding keeps long names wrapping inside the margins, centered
                    // line by line.
                    Text(
                        text = stringResource(R.string.magic_link_claiming_greeting, linkStatus.greetingName),
                        modifier = Modifier.padding(horizontal = Dimens.space36),
                        color = AppTheme.colors.titleText,
                        textAlign = TextAlign.Center,
                        style = AppTheme.typography.headline,
                    )
                }
                else -> {}
            }
        }
    }
}
