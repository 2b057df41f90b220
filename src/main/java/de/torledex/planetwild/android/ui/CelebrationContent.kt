/*
 * Builds the celebration overlay for a mission: a full-screen box that swallows taps, holding a
 * column with a weighted video area and a bottom block with the mission card and a continue
 * button, plus a confetti layer on top. The caller's flags steer all of it. showConfetti fades in
 * the bottom block and starts the confetti, and showLoader keeps the card's slot empty while the
 * mission is not completed. Video errors go through a saved boolean state handed to the error
 * listener, which swaps the static mission card in over the player.
 */
package de.torledex.planetwild.android.ui

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.snap
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.media3.common.Player
import de.torledex.planetwild.android.R
import java.util.concurrent.TimeUnit
import app.mission2.UiMission
import nl.dionsegijn.konfetti.compose.KonfettiView
import nl.dionsegijn.konfetti.core.Party
import nl.dionsegijn.konfetti.core.Position
import nl.dionsegijn.konfetti.core.emitter.Emitter
import app.theme.Dimens

/**
 * Video, card and bottom block are drawn only when mission is non-null. Otherwise the overlay is
 * an empty box that still takes every tap, with confetti if showConfetti is set.
 */
@Composable
internal fun CelebrationContent(
    modifier: Modifier,
    showConfetti: Boolean,
    mission: UiMission?,
    videoPlayer: Player?,
    showLoader: Boolean,
    onContinue: () -> Unit,
    onWebContentClick: () -> Unit,
) {
    // The same modifier from the caller is reused for the KonfettiView below, so the confetti
    // layer gets the same size and placement as this box.
    Box(
        modifier = modifier
            .background(color = Color.Transparent, shape = RectangleShape)
            .fillMaxSize()
            // Consume clicks so they don't reach the content underneath
            .clickable(interactionSource = null, indication = null) { },
    ) {
        // System bar padding keeps the video and button out from under the status and navigation
        // bars. The confetti, outside this column, is not inset.
        Column(
            modifier = Modifier
                .systemBarsPadding()
                .padding(bottom = Dimens.space24),
        ) {
            val horizontalPadding = Dimens.space24
            // From here on mission is smart-cast to non-null, so isCompleted below can be read
            // without a null check.
            if (mission != null) {
                // The weight gives the video area whatever height is left after the bottom block
                // has been measured.
                Box(modifier = Modifier.weight(1f)) {
                    // Saveable, so a playback error stays shown after the activity is recreated
                    // instead of the broken player coming back.
                    val showVideoPlayerError = rememberSaveable { mutableStateOf(false) }
                    // Built once per composition around the same state object, so the attach
                    // action below always gets the same listener instance.
                    val playerErrorListener = remember { PlayerErrorListener(showVideoPlayerError) }

                    // The key is built from videoPlayer, so the attach action is rebuilt whenever
                    // that key no longer equals the last one. A null player gives a null key.
                    val playerSetupListener = remember(videoPlayer?.let { ImmutablePlayer(it) }) {
                        PlayerAttachAction(
                            player = videoPlayer,
                            errorListener = playerErrorListener
                        )
                    }
                    VideoPlayerView.showVideoPlayer(
                        modifier = Modifier.fillMaxSize(),
                        autoPlay = true,
                        playerSetupListener = playerSetupListener,
                    )
                    // The card fades in when an error is flagged but leaves at once with snap(),
                    // so it doesn't linger over a player that works again.
                    AnimatedVisibility(
                        visible = showVideoPlayerError.value,
                        enter = fadeIn(initialAlpha = 0f),
                        exit = fadeOut(animationSpec = snap()),
                    ) {
                        MissionItem(
                            item = mission,
                            onClick = null,
                            modifier = Modifier,
                        )
                    }

                    // Drawn after the player and the fallback card, so in this Box it sits on top
                    // of both.
                    GradientBackground()
                    AnimatedVisibility(
                        visible = showConfetti,
                        enter = fadeIn(initialAlpha = 0f),
                        exit = fadeOut(),
                    ) {
                        Box(Modifier.fillMaxSize())
                    }
                }

                // Goes from 0 to 1 when showConfetti turns true, so the card and button fade in
                // together with the confetti and fade out when it ends.
                val animatedWeightAlignment by animateFloatAsState(if (showConfetti) 1f else 0f)
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .alpha(animatedWeightAlignment),
                ) {
                    // While loading an unfinished mission, an 80dp spacer holds the card's place
                    // so the button doesn't jump when the card appears.
                    if (showLoader && !mission.isCompleted) {
                        Spacer(Modifier.size(80.dp))
                    } else {
                        // Only an unfinished mission is clickable to open its web content. A
                        // completed one gets a null onClick.
                        MissionItem(
                            item = mission,
                            onClick = if (mission.isCompleted) null else onWebContentClick,
                            modifier = Modifier
                                .padding(top = Dimens.space12)
                                .padding(horizontal = horizontalPadding),
                        )
                    }
                    TextButton(
                        onClick = onContinue,
                        text = stringResource(R.string.text_continue),
                        modifier = Modifier
                            .align(Alignment.CenterHorizontally)
                            .padding(top = Dimens.space24)
                            .padding(horizontal = horizontalPadding),
                    )
                }
            }
        }

        // Remembered without keys, so the same five bursts are reused for the composable's whole
        // life. Each burst sends at most 100 particles over 200 ms, and the copies differ only in
        // relative start point and delay. For example (0.4, 0.25) is 40% across and 25% down,
        // firing after 500 ms, and the last burst fires after 1800 ms.
        val confettiParties = remember {
            Party(
                emitter = Emitter(duration = 200L, timeUnit = TimeUnit.MILLISECONDS).max(100),
            ).let { party ->
                listOf(
                    party.copy(
                        position = Position.Relative(0.4, 0.25),
                        delay = 500,
                    ),
                    party.copy(
                        position = Position.Relative(0.6, 0.18),
                        delay = 600,
                    ),
                    party.copy(
                        position = Position.Relative(0.5, 0.15),
                        delay = 1600,
                    ),
                    party.copy(
                        position = Position.Relative(0.3, 0.5),
                        delay = 1700,
                    ),
                    party.copy(
                        position = Position.Relative(0.7, 0.4),
                        delay = 1800,
                    )
                )
            }
        }
        // The view is removed as soon as showConfetti turns false, so bursts still in flight
        // vanish with it.
        if (showConfetti) {
            KonfettiView(modifier = modifier, parties = confettiParties)
        }
    }
}
