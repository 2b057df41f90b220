/*
 * Shows a screen where the user picks one survey origin source: a scrollable column with a flower
 * image, a title and one chevron button per source, in the order of the given list. A tap only
 * reports the source through onSourceClick. The caller reacts and passes back a SurveyStatus, and
 * ThankYou turns on the thank-you overlay. The preview wires this round trip together with local
 * state.
 */
package de.torledex.planetwild.android.ui.screen

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import de.torledex.planetwild.android.R
import de.torledex.planetwild.android.ui.AnimatedFadeVisibility
import de.torledex.planetwild.android.ui.ChevronButton
import de.torledex.planetwild.android.ui.NavigationTopBar
import de.torledex.planetwild.android.ui.SurveyThankYouScreen
import de.torledex.planetwild.model.onboardsurvey.SurveyOriginSource
import de.torledex.planetwild.onboardsurvey.SurveyStatus
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.toImmutableList
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import app.theme.AppTheme as AppTheme2
import app.theme.Dimens
import kotlin.time.Duration.Companion.seconds

/**
 * Keeps no survey state of its own, so the caller must supply both the status and the sources. Any
 * Unknown entry must be removed before the list is passed in.
 */
@Composable
fun SurveyOriginScreen(
    sources: ImmutableList<SurveyOriginSource>,
    status: SurveyStatus,
    onSourceClick: (SurveyOriginSource) -> Unit,
    onUpClick: () -> Unit,
) {
    // The overlay is visible only while status equals ThankYou, and every other status hides it.
    SurveyThankYouScreen(visible = status == SurveyStatus.ThankYou, null)

    // The outer column fills the screen with the theme background and holds the fixed top bar
    // above the scrolling content.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(AppTheme2.colors.background, RectangleShape),
    ) {
        // Up navigation is left entirely to onUpClick.
        NavigationTopBar(onNavigationIconClick = onUpClick)

        // Only this inner column scrolls, so the top bar stays put. navigationBarsPadding keeps
        // the last button clear of the system navigation bar, and 32 dp more padding follows below
        // it.
        Column(
            modifier = Modifier
                .fillMaxSize()
                .verticalScroll(rememberScrollState())
                .navigationBarsPadding()
                .padding(bottom = Dimens.space32),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            Image(
                painter = painterResource(id = R.drawable.ic_on_boarding_survey_flower),
                contentDescription = null,
            )

            Text(
                text = stringResource(id = R.string.on_boarding_survey_origin_title),
                modifier = Modifier
                    .padding(top = Dimens.space24)
                    .padding(horizontal = Dimens.space40),
                color = AppTheme2.colors.text,
                style = AppTheme2.typography.headline,
                textAlign = TextAlign.Center,
            )

            Column(
                modifier = Modifier
                    .padding(top = Dimens.space24)
                    .padding(horizontal = Dimens.space20),
                verticalArrangement = Arrangement.spacedBy(Dimens.space16),
            ) {
                // Each source is first mapped to a SourceWithResources holding its label, icon and
                // image flag, and the resulting list is then rendered as buttons. stringResource
                // can be called inside map because map is inline and runs within this composable.
                sources.map { source ->
                    when (source) {
                        // treatIconAsImage is true for Google, Youtube, Instagram, Facebook and
                        // LinkedIn and false for FriendsAndFamily and Other. ChevronButton
                        // receives it as asImage.
                        SurveyOriginSource.Google -> SourceWithResources(
                            source = source,
                            name = stringResource(id = R.string.on_boarding_survey_origin_source_google),
                            icon = R.drawable.ic_on_boarding_survey_origin_source_google,
                            treatIconAsImage = true,
                        )

                        SurveyOriginSource.FriendsAndFamily -> SourceWithResources(
                            source = source,
                            name = stringResource(id = R.string.on_boarding_survey_origin_source_friends_family),
                            icon = R.drawable.ic_on_boarding_survey_origin_source_friends_and_family,
                            treatIconAsImage = false,
                        )

                        SurveyOriginSource.Youtube -> SourceWithResources(
                            source = source,
                            name = stringResource(id = R.string.on_boarding_survey_origin_source_youtube),
                            icon = R.drawable.ic_on_boarding_survey_origin_source_youtube,
                            treatIconAsImage = true,
                        )

                        SurveyOriginSource.Instagram -> SourceWithResources(
                            source = source,
                            name = stringResource(id = R.string.on_boarding_survey_origin_source_instagram),
                            icon = R.drawable.ic_on_boarding_survey_origin_source_instagram,
                            treatIconAsImage = true,
                        )

                        SurveyOriginSource.Facebook -> SourceWithResources(
                            source = source,
                            name = stringResource(id = R.string.on_boarding_survey_origin_source_facebook),
                            icon = R.drawable.ic_on_boarding_survey_origin_source_facebook,
                            treatIconAsImage = true,
                        )

                        SurveyOriginSource.LinkedIn -> SourceWithResources(
                            source = source,
                            name = stringResource(id = R.string.on_boarding_survey_origin_source_linkedin),
                            icon = R.drawable.ic_on_boarding_survey_origin_source_linked_in,
                            treatIconAsImage = true,
                        )

                        SurveyOriginSource.Other -> SourceWithResources(
                            source = source,
                            name = stringResource(id = R.string.on_boarding_survey_origin_source_other),
                            icon = R.drawable.ic_on_boarding_survey_origin_source_other,
                            treatIconAsImage = false,
                        )

                        // error throws IllegalStateException during composition, so an Unknown
                        // entry in sources crashes the screen instead of being skipped.
                        SurveyOriginSource.Unknown -> error("Unknown source shouldn't reach the UI")
                    }
                }.forEach { item ->
                    ChevronButton(
                        onClick = { onSourceClick(item.source) },
                        text = item.name,
                        icon = item.icon,
                        asImage = item.treatIconAsImage,
                    )
                }
            }
        }
    }
}

/**
 * Preview that lets a click show the thank-you overlay inside the tooling.
 */
@Preview
@Composable
fun SurveyOriginScreenPreview() {
    // This scope is tied to the preview's composition, so a pending reset is cancelled when the
    // preview leaves it.
    val coroutineScope = rememberCoroutineScope()
    // Local state takes the place of the caller's status, so a click can switch the overlay on and
    // off.
    var status by remember { mutableStateOf<SurveyStatus>(SurveyStatus.Idle) }

    // Builds the list the way a caller must: every entry except Unknown, sorted by each source's
    // order.
    SurveyOriginScreen(
        sources = SurveyOriginSource.entries
            .filterNot { it == SurveyOriginSource.Unknown }
            .sortedBy { it.order }
            .toImmutableList(),
        status = status,
        onSourceClick = {
            // Shows the thank-you state for one second, then goes back to idle.
            coroutineScope.launch {
                status = SurveyStatus.ThankYou
                delay(1.seconds)
                status = SurveyStatus.Idle
            }
        },
        onUpClick = { },
    )
}
