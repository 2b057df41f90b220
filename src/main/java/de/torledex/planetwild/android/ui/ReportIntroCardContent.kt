/*
 * Draws a mission cover: a full-screen video, a gradient over it, and the mission's title and two
 * buttons stacked at the bottom. A tap anywhere on the outer box that no button takes continues,
 * the same as the continue button.
 */
package de.torledex.planetwild.android.ui

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import app.mission2.UiMission
import app.theme.AppTheme
import app.theme.Dimens
import de.torledex.planetwild.android.R
import de.torledex.planetwild.android.ui.ImmutablePlayer as StablePlayer

/** The mission cover: the mission's video, its title, "Learn more" and "Tap to continue" anywhere else. */
@Composable
internal fun ReportIntroCardContent(
    modifier: Modifier,
    playWhenReady: Boolean,
    data: UiMission?,
    player: StablePlayer?,
    muted: Boolean,
    onLearnMoreClick: () -> Unit,
    onContinueClick: () -> Unit,
) {
    Box(modifier.fillMaxSize().clickable(onClick = onContinueClick)) {
        // The block applies the play flag and the volume to its receiver's player, and the safe
        // calls skip both when that player is null. Muted maps to volume 0f, otherwise 1f, so mute
        // never changes playback itself.
        VideoPlayerView(modifier = Modifier.fillMaxSize(), player = player?.player) {
            this.player?.playWhenReady = playWhenReady
            this.player?.volume = if (muted) 0f else 1f
        }
        // Box stacks its children in call order. The gradient is drawn after the video and before
        // the column, so it sits above the video and beneath the texts.
        GradientBackground()
        Column(
            Modifier.align(Alignment.BottomCenter).fillMaxWidth().padding(Dimens.contentPadding).navigationBarsPadding(),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // A null mission shows an empty title instead of failing.
            Text(data?.title.orEmpty(), color = AppTheme.colors.text, style = AppTheme.typography.headline1)
            SecondaryTextButton(onLearnMoreClick, stringResource(R.string.waiting_hall_learn_more), Modifier.padding(top = Dimens.contentPadding))
            TextButton(onContinueClick, stringResource(R.string.waiting_hall_tap_to_continue))
        }
    }
}
