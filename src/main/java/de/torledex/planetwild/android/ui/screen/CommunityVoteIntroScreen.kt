/*
 * Draws the community vote intro: a fixed top bar over a scrolling, centred column with an image,
 * headline, body text, start button, caption and skip button. The screen holds no state, and both
 * clicks go straight to the caller's callbacks. The preview feeds those callbacks from its own
 * coroutine scope.
 */
package de.torledex.planetwild.android.ui.screen

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import de.torledex.planetwild.android.ui.PrimaryButton
import de.torledex.planetwild.android.ui.TextButton
import de.torledex.planetwild.android.ui.TitledTopBar
import de.torledex.planetwild.vote.VoteIntroAction
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import app.theme.AppTheme
import app.theme.Dimens as Spacing
import kotlin.time.Duration.Companion.seconds

@Composable
fun CommunityVoteIntroScreen(
    onStartClick: () -> Unit,
    onSkipClick: () -> Unit,
) {
    // The outer column fills the screen and paints the theme background, so the top bar stays put
    // while only the inner column scrolls.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(AppTheme.colors.background),
    ) {
        TitledTopBar(
            title = stringResource(2131820661),
        )
        // Because verticalScroll comes before navigationBarsPadding and padding, the insets and
        // the medium top and xLarge bottom space sit inside the scrolled content and scroll with
        // it.
        Column(
            modifier = Modifier
                .fillMaxSize()
                .verticalScroll(rememberScrollState())
                .navigationBarsPadding()
                .padding(top = Spacing.medium, bottom = Spacing.xLarge),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // With a null contentDescription, accessibility services treat the image as decorative
            // and skip it.
            Image(painter = painterResource(2131230853), contentDescription = null)
            Text(
                text = stringResource(2131820660),
                modifier = Modifier.padding(horizontal = Spacing.xLarge),
                color = AppTheme.colors.textPrimary,
                textAlign = TextAlign.Center,
                style = AppTheme.typography.headline,
            )
            // The two padding calls add up: medium space above, and large space on each side.
            Text(
                text = stringResource(2131820657),
                modifier = Modifier
                    .padding(top = Spacing.medium)
                    .padding(horizontal = Spacing.large),
                color = AppTheme.colors.textSecondary,
                textAlign = TextAlign.Center,
                style = AppTheme.typography.body,
            )
            // Spans the width less the large side padding, with a space48 gap above it.
            PrimaryButton(
                onClick = onStartClick,
                text = stringResource(2131820656),
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = Spacing.space48)
                    .padding(horizontal = Spacing.large),
                leadingIcon = 2131230945,
            )
            Text(
                text = stringResource(2131820778),
                modifier = Modifier
                    .padding(top = Spacing.large)
                    .padding(horizontal = Spacing.xLarge),
                color = AppTheme.colors.textTertiary,
                textAlign = TextAlign.Center,
                style = AppTheme.typography.caption,
            )
            TextButton(
                onClick = onSkipClick,
                text = stringResource(2131820659),
            )
        }
    }
}

@Preview
@Composable
internal fun CommunityVoteIntroScreenPreview() {
    // The scope is bound to the preview's composition, so a pending delay is cancelled when the
    // preview leaves.
    val scope = rememberCoroutineScope()
    val status = remember { mutableStateOf<VoteIntroAction>(VoteIntroAction.IdleAction) }
    // Start does nothing; remember keeps each lambda as the same instance, and remember(scope)
    // rebuilds the skip lambda only when the scope changes.
    CommunityVoteIntroScreen(
        onStartClick = remember { {} },
        onSkipClick = remember(scope) { { scope.launch { setStatusAfterDelay(status) } } },
    )
}

/**
 * Waits one second, then writes IdleAction; if the scope is cancelled during the delay, the write
 * never happens.
 */
private suspend fun setStatusAfterDelay(status: MutableState<VoteIntroAction>) {
    delay(1.seconds)
    status.value = VoteIntroAction.IdleAction
}
