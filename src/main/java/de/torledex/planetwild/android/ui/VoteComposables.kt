/*
 * Builds the Compose screens for a community vote. VoteStatusContent lays a fading status box over
 * other content, shown only while the state is Loading or Result. VoteStepsContent draws a top
 * bar, a scrollable header and one VoteResultItem per result, with a fixed button area over the
 * bottom of the list. Each VoteResultItem maps its category to a color and two strings, then
 * animates its bar from zero to its share. The items are staggered by their list index, and each
 * item keeps its own saveable flag so the animation runs only once.
 */
package de.torledex.planetwild.android.ui

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.safeDrawingPadding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.zIndex
import de.torledex.planetwild.android.R
import de.torledex.planetwild.android.ui.TitledTopBar as TopBar
import de.torledex.planetwild.model.community.CommunityVoteCategory
import de.torledex.planetwild.vote.CommunityVoteResult
import de.torledex.planetwild.vote.VoteState
import kotlinx.collections.immutable.ImmutableList
import app.theme.AppTheme
import app.theme.Dimens as ThemeSizes
import java.text.NumberFormat

@Suppress("LongMethod", "UnusedParameter")
@Composable
internal fun VoteStatusContent(
    status: VoteState,
    isFirstVote: Boolean,
    onContinueClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // Any other state hides the box with a fade-out. The zIndex of 1 draws it above siblings in
    // the same parent that have a lower zIndex.
    AnimatedVisibility(
        visible = status is VoteState.Loading || status is VoteState.Result,
        modifier = modifier.zIndex(1f),
        enter = fadeIn(),
        exit = fadeOut(),
    ) {
        // The continue callback is passed on as the retry action, so a retry from the status box
        // calls the same handler.
        VoteStatusBox(status = status, isFirstVote = isFirstVote, onRetry = onContinueClick).invoke(this)
    }
}

/**
 * The results are drawn in the list's order, and the position of each one sets its animation
 * delay.
 */
@Composable
fun VoteStepsContent(
    results: ImmutableList<CommunityVoteResult>,
    onContinueClick: () -> Unit,
) {
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(AppTheme.colors.background)
            .safeDrawingPadding(),
    ) {
        TopBar()
        Box(
            modifier = Modifier.fillMaxSize(),
        ) {
            // Height of the bottom area holding the button; the list leaves the same space free below it
            val bottomAreaHeight = SecondaryButtonSize.Default.minHeight + ThemeSizes.space40 * 2
            // The bottom padding equals the overlay height, so the last result can scroll fully
            // above the button area instead of staying hidden under it.
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .verticalScroll(rememberScrollState())
                    .padding(bottom = bottomAreaHeight),
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                Image(
                    painter = painterResource(id = R.drawable.earth),
                    contentDescription = null,
                )
                Text(
                    text = stringResource(R.string.you_mostly_voted_for),
                    modifier = Modifier
                        .padding(top = ThemeSizes.space16)
                        .padding(horizontal = ThemeSizes.space36),
                    color = AppTheme.colors.textSecondary,
                    textAlign = TextAlign.Center,
                    style = AppTheme.typography.headline,
                )
                Text(
                    text = stringResource(R.string.thanks_for_your_vote),
                    modifier = Modifier
                        .padding(top = ThemeSizes.space16)
                        .padding(horizontal = ThemeSizes.space36),
                    color = AppTheme.colors.textPrimary,
                    textAlign = TextAlign.Center,
                    style = AppTheme.typography.body,
                )
                // Each index is passed on so that item n starts animating n × 200 ms after the
                // first.
                results.forEachIndexed { index, result ->
                    VoteResultItem(
                        result = result,
                        index = index,
                        modifier = Modifier
                            .padding(top = ThemeSizes.space36)
                            .padding(horizontal = ThemeSizes.space24),
                    )
                }
            }
            // This area is drawn after the scrolling column, so it sits on top of it. It is
            // transparent at its top edge and reaches the background color at 25% of its height,
            // so list content fades out under the button.
            Box(
                modifier = Modifier
                    .align(Alignment.BottomCenter)
                    .height(bottomAreaHeight)
                    .fillMaxWidth()
                    .background(
                        brush = Brush.verticalGradient(
                            0f to Color.Transparent,
                            0.25f to AppTheme.colors.background,
                        ),
                    ),
            ) {
                PrimaryButton(
                    onContinueClick,
                    stringResource(id = R.string.open_wildlife_map),
                    Modifier
                        .align(Alignment.Center)
                        .fillMaxWidth()
                        .padding(horizontal = ThemeSizes.space24),
                )
            }
        }
    }
}

@Suppress("LongMethod")
@Composable
fun VoteResultItem(result: CommunityVoteResult, index: Int, modifier: Modifier = Modifier) {
    val locales = LocalConfiguration.current.locales
    // The formatter is created again only when the configuration locales change, not on every
    // recomposition.
    val format = remember(locales) { NumberFormat.getPercentInstance() }
    // This turns a 0–100 share into the 0–1 fraction that the progress bar and percent formatter
    // expect. For example, 42 becomes 0.42, which the bar fills to 42% and the formatter shows as
    // a percentage.
    val percent = result.percent / 100f
    val voteResult = when (result.category) {
        CommunityVoteCategory.Animals -> VoteResultWithResources(result, AppTheme.colors.animals, stringResource(R.string.animals), stringResource(R.string.animals_more))
        CommunityVoteCategory.Awareness -> VoteResultWithResources(result, AppTheme.colors.awareness, stringResource(R.string.awareness), stringResource(R.string.awareness_more))
        CommunityVoteCategory.Oceans -> VoteResultWithResources(result, AppTheme.colors.oceans, stringResource(R.string.oceans), stringResource(R.string.oceans_more))
        CommunityVoteCategory.Forests -> VoteResultWithResources(result, AppTheme.colors.forests, stringResource(R.string.forests), stringResource(R.string.forests_more))
        // An Unknown category throws an IllegalStateException during composition, so results must
        // be filtered before they reach this item.
        CommunityVoteCategory.Unknown -> error("VoteStep not handled: '${result.category}'")
    }
    Column(modifier = modifier) {
        // The flag starts false, so the first frame targets 0. The effect then sets it to true,
        // which starts the animation. Because the flag is saveable, a restored item starts with
        // true and shows its final value without animating again.
        var visible by rememberSaveable { mutableStateOf(false) }
        LaunchedEffect(Unit) {
            visible = true
        }
        // With index 2, the bar waits 400 ms and then fills over 600 ms, finishing 1000 ms after
        // the flag flips.
        val animated by animateFloatAsState(
            targetValue = if (visible) percent else 0f,
            animationSpec = tween(durationMillis = 600, delayMillis = index * 200),
        )
        // The track is transparent and the stop indicator lambda draws nothing, so only the
        // animated colored part is visible.
        LinearProgressIndicator(
            progress = { animated },
            modifier = Modifier
                .fillMaxWidth()
                .height(8.dp),
            color = voteResult.color,
            trackColor = Color.Transparent,
            strokeCap = StrokeCap.Round,
            drawStopIndicator = {},
        )
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = ThemeSizes.space8),
            horizontalArrangement = Arrangement.spacedBy(ThemeSizes.space8),
            verticalAlignment = Alignment.Top,
        ) {
            // The weight gives the name all width left over after the percentage. The name is cut
            // to one line with an ellipsis, so the percentage is never pushed off the row.
            Text(
                modifier = Modifier.weight(1f),
                color = AppTheme.colors.textPrimary,
                style = AppTheme.typography.title,
                text = voteResult.name,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
            )
            Text(
                color = AppTheme.colors.textPrimary,
                style = AppTheme.typography.percentage,
                text = format.format(percent),
            )
        }
        // The label is the category's second string resource, shown under the name and percentage.
        Text(
            color = AppTheme.colors.textSecondary,
            style = AppTheme.typography.caption,
            text = voteResult.label,
        )
    }
}
