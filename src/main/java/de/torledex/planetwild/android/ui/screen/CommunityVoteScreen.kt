/*
 * Renders a step-by-step community vote in which the caller owns all progress: it passes the list
 * of categories, the current index and the vote status, and gets user actions back through
 * callbacks. The index drives both an animated progress bar and a horizontal pager that the user
 * cannot swipe, so a page changes only when the caller changes the index. The status decides
 * whether an error dialog appears, and it is passed on to the result overlay. The preview plays
 * the caller's role with remembered local state and coroutines.
 */
package de.torledex.planetwild.android.ui.screen

import android.app.Activity
import androidx.activity.compose.BackHandler
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import de.torledex.planetwild.android.R
import de.torledex.planetwild.android.ui.NavigationTopBar as AppBar
import de.torledex.planetwild.android.ui.ButtonStyle
import de.torledex.planetwild.android.ui.VoteStep
import de.torledex.planetwild.android.ui.PromptDialog as ErrorDialog
import de.torledex.planetwild.android.ui.SecondaryTextButton as SecondaryButton
import de.torledex.planetwild.android.ui.SecondaryButtonSize
import de.torledex.planetwild.android.ui.VoteStatusContent as VoteResultOverlay
import de.torledex.planetwild.model.community.CommunityVoteAnswerType
import de.torledex.planetwild.model.community.CommunityVoteCategory
import de.torledex.planetwild.vote.CommunityVoteResult
import de.torledex.planetwild.vote.VoteState
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.persistentListOf
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import app.theme.AppTheme
import app.theme.Dimens
import kotlin.time.Duration.Companion.seconds
import de.torledex.planetwild.android.StartupActionTask

@Composable
fun CommunityVoteScreen(
    steps: ImmutableList<CommunityVoteCategory>,
    index: Int,
    status: VoteState,
    enabled: Boolean,
    onBackClick: () -> Unit,
    onUpClick: () -> Unit,
    onSkipClick: () -> Unit,
    onAnswer: (CommunityVoteAnswerType) -> Unit,
    onContinueClick: () -> Unit,
    onErrorDismiss: () -> Unit,
) {
    // Back is intercepted only after the first step. At index 0 the system back press falls
    // through to its default handling.
    BackHandler(
        enabled = index != 0,
        onBack = onBackClick,
    )
    // The dialog stays up while the status equals VoteState.Error. The screen never changes status
    // itself, so dismissal depends on onErrorDismiss updating it.
    if (status == VoteState.Error) {
        ErrorDialog(
            onErrorDismiss,
            stringResource(R.string.vote_vote_error_title),
            stringResource(R.string.vote_vote_error_message),
        )
    }
    // This call is emitted on every composition with the current status and enabled flag. What it
    // shows for each status is decided inside VoteResultOverlay.
    VoteResultOverlay(
        status,
        enabled,
        onContinueClick,
        Modifier,
    )
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(color = AppTheme.colors.background),
    ) {
        AppBar(onUpClick) {
            SecondaryButton(
                onClick = onSkipClick,
                text = stringResource(R.string.community_vote_skip_button),
                modifier = Modifier.padding(end = Dimens.appBarPadding - 4.dp),
                size = SecondaryButtonSize.Small,
                style = ButtonStyle.GreyGrey
            )
        }
        // One is added to both numerator and denominator, so the bar neither starts empty nor
        // fills before the results. With 4 steps, index 0 gives 1/5 = 0.2 and the last index 3
        // gives 4/5 = 0.8. Each change animates over 600 ms.
        val progress by animateFloatAsState(
            (index + 1f) / (steps.size + 1f), tween(600)
        )
        // The empty drawStopIndicator lambda draws nothing at the track's end.
        LinearProgressIndicator(
            progress = { progress },
            modifier = Modifier
                .fillMaxWidth()
                .padding(
                    horizontal = Dimens.space16
                )
                .height(8.dp),
            color = AppTheme.colors.primary,
            trackColor = AppTheme.colors.surface,
            strokeCap = StrokeCap.Round,
            drawStopIndicator = {},
        )
        // The page count is read through a lambda, so the pager follows the current size of steps.
        val pagerState = rememberPagerState(pageCount = { steps.size })
        // Each new index restarts this effect, which cancels any running scroll and animates to
        // the new page. With user scrolling disabled, this is the only way the page moves.
        LaunchedEffect(index) { pagerState.animateScrollToPage(index) }
        // One page beyond the viewport stays composed, so the next step is ready while the page
        // slides. Keying pages by category ties each page's state to its category rather than its
        // position. VoteStep reports a nullable Boolean, which is mapped as follows: null gives
        // Neutral, true gives Important and false gives Insignificant.
        HorizontalPager(
            state = pagerState,
            modifier = Modifier.padding(top = Dimens.space8),
            beyondViewportPageCount = 1,
            userScrollEnabled = false,
            key = { steps[it] },
        ) { page ->
            VoteStep(steps[page]) { onAnswer(if (it == null) CommunityVoteAnswerType.Neutral else if (it) CommunityVoteAnswerType.Important else CommunityVoteAnswerType.Insignificant) }
        }
    }
}

@Preview
@Composable
fun CommunityVoteScreenPreview() {
    // This scope runs the simulated delays launched from the answer callback.
    val scope = rememberCoroutineScope()
    var index by remember { mutableIntStateOf(0) }
    var status by remember { mutableStateOf<VoteState>(VoteState.Idle) }
    val steps = persistentListOf(
        CommunityVoteCategory.Awareness,
        CommunityVoteCategory.Forests,
        CommunityVoteCategory.Oceans,
        CommunityVoteCategory.Animals,
    )
    val context = LocalContext.current

    CommunityVoteScreen(
        steps = steps,
        index = index,
        status = status,
        enabled = true,
        onBackClick = remember(context) { StartupActionTask(context, 7) as () -> Unit },
        onUpClick = { index -= 1 },
        onSkipClick = { },
        onAnswer = {
            // Simulates an answer: moves to the next step, or shows results after the last one
            scope.launch {
                // The short pause leaves the answer visible before the pager moves on.
                delay(0.2.seconds)
                // With four steps, answers at indexes 0 to 2 advance the index. An answer at index
                // 3 switches to Loading and, one second later, to a fixed result.
                if (index != steps.lastIndex) {
                    index += 1
                } else {
                    status = VoteState.Loading
                    delay(1.seconds)

                    // The sample results are listed in descending order, and their values sum to
                    // 100.
                    status = VoteState.Result(
                        persistentListOf(
                            CommunityVoteResult(CommunityVoteCategory.Forests, 32),
                            CommunityVoteResult(CommunityVoteCategory.Animals, 27),
                            CommunityVoteResult(CommunityVoteCategory.Oceans, 22),
                            CommunityVoteResult(CommunityVoteCategory.Awareness, 19),
                        )
                    )
                }
            }
        },
        onContinueClick = { },
        onErrorDismiss = { },
    )
}
