/*
 * Renders the follow-up survey step that asks for more detail about the origin `source` passed in.
 * For Youtube, Instagram and Facebook it shows a shuffled list of chevron buttons, and each button
 * reports its option through the matching callback. For Other it shows a free-text field, and its
 * text drives a Proceed button that calls onAnswer. A bottom overlay with a gradient holds Skip,
 * plus Proceed for Other, and the scrolling content is padded by the same height. Any other source
 * makes composition throw.
 */
package de.torledex.planetwild.android.ui.screen

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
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
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardCapitalization
import androidx.compose.ui.text.style.TextAlign
import de.torledex.planetwild.android.R
import de.torledex.planetwild.android.ui.NavigationType
import de.torledex.planetwild.android.ui.SecondaryButtonSize
import de.torledex.planetwild.android.ui.ValidatedTextField
import de.torledex.planetwild.android.ui.SurveyThankYouScreen
import de.torledex.planetwild.android.ui.ChevronButton
import de.torledex.planetwild.android.ui.NavigationTopBar
import de.torledex.planetwild.android.ui.PrimaryButton
import de.torledex.planetwild.android.ui.SecondaryButton
import de.torledex.planetwild.android.ui.SecondaryTextButton
import de.torledex.planetwild.model.onboardsurvey.SurveyOriginSource
import de.torledex.planetwild.onboardsurvey.SurveyOriginMoreOptionsFacebook
import de.torledex.planetwild.onboardsurvey.SurveyOriginMoreOptionsInstagram
import de.torledex.planetwild.onboardsurvey.SurveyOriginMoreOptionsYouTube
import de.torledex.planetwild.onboardsurvey.SurveyState
import app.theme.AppTheme2
import app.theme.Dimens
import util.HideKeyboardEffect
import kotlinx.coroutines.delay

/**
 * `status` is only compared with ThankYou. Each callback is invoked from a click lambda, never
 * during composition itself.
 */
@Composable
fun SurveyOriginMoreScreen(
    source: SurveyOriginSource,
    status: SurveyState,
    onYouTubeOptionClick: (SurveyOriginMoreOptionsYouTube) -> Unit,
    onInstagramOptionClick: (SurveyOriginMoreOptionsInstagram) -> Unit,
    onFacebookOptionClick: (SurveyOriginMoreOptionsFacebook) -> Unit,
    onAnswer: (String) -> Unit,
    onSkipClick: () -> Unit,
    onUpClick: () -> Unit,
) {
    // Composed ahead of the main column, so it is drawn beneath it. Its first argument is true
    // only while status is ThankYou, and false for every other state.
    SurveyThankYouScreen(status == SurveyState.ThankYou, null)
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(color = AppTheme2.colors.background)
            .statusBarsPadding(),
        verticalArrangement = Arrangement.Top
    ) {
        // The Up icon forwards straight to onUpClick, with no check of the typed input or the
        // survey state.
        NavigationTopBar(navigationType = NavigationType.Up, onNavigationIconClick = onUpClick)
        Box(modifier = Modifier.fillMaxSize()) {
            // Height of the bottom action area, which the scrollable content leaves free.
            val bottomAreaHeight = SecondaryButtonSize.Default.minHeight + Dimens.space48 * 2
            // This is held above the scroll column so the bottom Proceed button reads the same
            // text. It uses rememberSaveable, so typed text survives when the activity is
            // recreated.
            var input by rememberSaveable { mutableStateOf("") }
            // The bottom padding equals the overlay height, so the last option or the text field
            // can scroll up clear of the overlay Box. That Box is composed later in the same
            // parent and therefore sits on top.
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .verticalScroll(rememberScrollState())
                    .padding(bottom = bottomAreaHeight),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // A null contentDescription marks the image as decorative, so accessibility
                // services skip it.
                Image(painter = painterResource(id = R.drawable.surveys), contentDescription = null)
                // This is a when expression, so the else branch is required. error() throws
                // IllegalStateException for any source other than these four, which crashes
                // composition.
                when (source) {
                    SurveyOriginSource.Youtube -> stringResource(id = R.string.surveys_origin_more_title_youtube)
                    SurveyOriginSource.Instagram -> stringResource(id = R.string.surveys_origin_more_title_instagram)
                    SurveyOriginSource.Facebook -> stringResource(id = R.string.surveys_origin_more_title_facebook)
                    SurveyOriginSource.Other -> stringResource(id = R.string.surveys_origin_more_title_other)
                    else -> error("SurveyOriginSource '$source' should not have reached the UI.")
                }.let {
                    Text(
                        text = it,
                        modifier = Modifier
                            .padding(top = Dimens.space24)
                            .padding(horizontal = Dimens.space32),
                        color = AppTheme2.colors.onBackground,
                        textAlign = TextAlign.Center,
                        style = AppTheme2.typography.title
                    )
                }
                // Options are stacked with Dimens.space8 between them. The 16 horizontal padding
                // here is separate from the 24 the text field adds inside it.
                Column(
                    modifier = Modifier
                        .padding(top = Dimens.space24)
                        .padding(horizontal = Dimens.space16),
                    verticalArrangement = Arrangement.spacedBy(Dimens.space8),
                ) {
                    when (source) {
                        // rememberSaveable keeps one shuffled order across recompositions and
                        // activity recreation. Without it, every recomposition would shuffle again
                        // and the buttons would jump around under the user's finger.
                        SurveyOriginSource.Youtube -> rememberSaveable { SurveyOriginMoreOptionsYouTube.entries.shuffled() }.forEach { option ->
                            ChevronButton(
                                onClick = { onYouTubeOptionClick(option) },
                                text = when (option) {
                                    // The inner when lists every enum entry and has no else, so
                                    // adding an entry to the options enum will not compile until a
                                    // string branch is added here.
                                    SurveyOriginMoreOptionsYouTube.Ad -> stringResource(id = R.string.surveys_origin_more_options_youtube_ad)
                                    SurveyOriginMoreOptionsYouTube.Feed -> stringResource(id = R.string.surveys_origin_more_options_youtube_feed)
                                    SurveyOriginMoreOptionsYouTube.Mention -> stringResource(id = R.string.surveys_origin_more_options_youtube_mention)
                                    SurveyOriginMoreOptionsYouTube.Other -> stringResource(id = R.string.surveys_origin_more_options_youtube_other)
                                }
                            )
                        }

                        // Instagram uses the same shuffle-once pattern, with its own four options
                        // and its own callback.
                        SurveyOriginSource.Instagram -> rememberSaveable { SurveyOriginMoreOptionsInstagram.entries.shuffled() }.forEach { option ->
                            ChevronButton(
                                onClick = { onInstagramOptionClick(option) },
                                text = when (option) {
                                    SurveyOriginMoreOptionsInstagram.Ad -> stringResource(id = R.string.surveys_origin_more_options_instagram_ad)
                                    SurveyOriginMoreOptionsInstagram.Feed -> stringResource(id = R.string.surveys_origin_more_options_instagram_feed)
                                    SurveyOriginMoreOptionsInstagram.Mention -> stringResource(id = R.string.surveys_origin_more_options_instagram_mention)
                                    SurveyOriginMoreOptionsInstagram.Other -> stringResource(id = R.string.surveys_origin_more_options_instagram_other)
                                }
                            )
                        }

                        // Facebook has only three options and no Feed entry, so its list has three
                        // buttons.
                        SurveyOriginSource.Facebook -> rememberSaveable { SurveyOriginMoreOptionsFacebook.entries.shuffled() }.forEach { option ->
                            ChevronButton(
                                onClick = { onFacebookOptionClick(option) },
                                text = when (option) {
                                    SurveyOriginMoreOptionsFacebook.Ad -> stringResource(id = R.string.surveys_origin_more_options_facebook_ad)
                                    SurveyOriginMoreOptionsFacebook.Mention -> stringResource(id = R.string.surveys_origin_more_options_facebook_mention)
                                    SurveyOriginMoreOptionsFacebook.Other -> stringResource(id = R.string.surveys_origin_more_options_facebook_other)
                                }
                            )
                        }

                        // Only this branch collects free text. The typed value lives in `input`
                        // above, so the bottom Proceed button can read it.
                        SurveyOriginSource.Other -> {
                            val focusRequester = remember { FocusRequester() }
                            // LaunchedEffect(Unit) runs once each time this branch enters
                            // composition, not on every recomposition. It waits 200 ms, then moves
                            // focus to the field, so the field takes focus shortly after the
                            // screen appears rather than in its first frame.
                            LaunchedEffect(Unit) {
                                delay(200)
                                focusRequester.requestFocus()
                            }
                            // Receives the same ThankYou flag as the thank-you screen, recomputed
                            // on each recomposition.
                            HideKeyboardEffect(status == SurveyState.ThankYou)
                            // Each keystroke writes into `input`, and that recomposes the Proceed
                            // button's enabled state. Setting minLines and maxLines both to 4
                            // gives the field a fixed four-line height. The third positional
                            // argument is passed as null.
                            ValidatedTextField(
                                value = input,
                                label = stringResource(R.string.surveys_origin_more_options_other_placeholder),
                                null,
                                onValueChange = { input = it },
                                modifier = Modifier.fillMaxWidth().padding(horizontal = Dimens.space24)
                                    .focusRequester(focusRequester),
                                keyboardOptions = KeyboardOptions(
                                    capitalization = KeyboardCapitalization.Sentences,
                                    autoCorrectEnabled = true,
                                    imeAction = ImeAction.Done,
                                ),
                                maxLines = 4,
                                minLines = 4,
                            )
                        }

                        else -> error("Should not be handled by this destination. Received `${source.name}`")
                    }
                }
            }

            // The overlay is pinned to the bottom with height bottomAreaHeight. Its gradient runs
            // from transparent at the top edge to the opaque background colour halfway down, so
            // content scrolling underneath fades out instead of being cut off sharply.
            Box(
                modifier = Modifier
                    .align(Alignment.BottomCenter)
                    .height(bottomAreaHeight)
                    .fillMaxWidth()
                    .background(
                        Brush.verticalGradient(
                            0f to Color.Transparent,
                            0.5f to AppTheme2.colors.background
                        )
                    )
            ) {
                // Other gets a Proceed button plus a plain Skip. Every other source gets only
                // Skip, with a trailing skip icon. Unsupported sources have already thrown in the
                // content above.
                when (source) {
                    SurveyOriginSource.Other -> Column(
                        modifier = Modifier.align(Alignment.Center),
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.CenterHorizontally
                    ) {
                        // Enabled only when `input` contains a non-whitespace character. For
                        // example, "   " leaves it disabled, while " abc " enables it and is
                        // passed to onAnswer untrimmed.
                        PrimaryButton(
                            onClick = { onAnswer(input) },
                            text = stringResource(R.string.surveys_origin_more_proceed),
                            modifier = Modifier.fillMaxWidth().padding(horizontal = Dimens.space24),
                            enabled = input.isNotBlank()
                        )
                        // Skip stays enabled whatever is typed, so the user can leave without
                        // answering.
                        SecondaryTextButton(
                            onClick = { onSkipClick() },
                            text = stringResource(R.string.surveys_origin_more_skip),
                            modifier = Modifier.padding(top = Dimens.space16)
                        )
                    }

                    else -> SecondaryTextButton(
                        onClick = { onSkipClick() },
                        text = stringResource(R.string.surveys_origin_more_skip),
                        modifier = Modifier.align(Alignment.Center),
                        trailingIconRes = R.drawable.ic_skip
                    )
                }
            }
        }
    }
}
