/*
 * Builds the onboarding survey screen where the user picks a persona source. The given sources are
 * turned into labelled chevron buttons in a scrolling column under a header image and a title. A
 * skip button sits over the bottom edge on a gradient, and every choice, skip included, goes
 * through the single onClick callback.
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
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import app.theme.AppTheme
import app.theme.Dimens
import de.torledex.planetwild.android.R
import de.torledex.planetwild.android.ui.ChevronButton
import de.torledex.planetwild.android.ui.ChevronButtonMinHeight
import de.torledex.planetwild.android.ui.SecondaryButtonSize
import de.torledex.planetwild.android.ui.SecondaryTextButton
import de.torledex.planetwild.android.ui.TitledTopBar
import de.torledex.planetwild.model.onboardsurvey.SurveyPersonaSource
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.toImmutableList

/**
 * Buttons appear in the order of sources, and each one reports its own SurveyPersonaSource.
 */
@Composable
fun PersonaSourcePicker(
    sources: ImmutableList<SurveyPersonaSource>,
    onClick: (SurveyPersonaSource) -> Unit,
) {
    Column(modifier = Modifier.fillMaxSize()) {
        TitledTopBar()
        Box(modifier = Modifier.fillMaxSize()) {
            // For example, if space24 is 24dp and the button's minimum height is 40dp, this gives
            // 88dp. That value serves as both the height of the overlay and the bottom padding of
            // the list.
            val spaceForSecondaryButton = Dimens.space24 * 2 + SecondaryButtonSize.Default.minHeight
            Column(modifier = Modifier.fillMaxSize().background(AppTheme.colors.background)) {
                // The bottom padding lets the last chevron button scroll clear of the overlaid
                // skip button, and navigationBarsPadding keeps it above the system navigation bar.
                Column(
                    modifier = Modifier
                        .fillMaxSize()
                        .verticalScroll(rememberScrollState())
                        .navigationBarsPadding()
                        .padding(bottom = spaceForSecondaryButton),
                    horizontalAlignment = Alignment.CenterHorizontally,
                ) {
                    // The image is decorative, so a null contentDescription keeps it out of
                    // accessibility services.
                    Image(
                        painter = painterResource(id = R.drawable.privacy_header),
                        contentDescription = null
                    )

                    val title = stringResource(R.string.survey_persona_source__title)
                    Text(
                        modifier = Modifier
                            .padding(top = Dimens.space8)
                            .padding(horizontal = Dimens.space16),
                        text = title,
                        color = AppTheme.colors.onBackground,
                        textAlign = TextAlign.Center,
                        style = AppTheme.typography.title
                    )
                    Column(
                        Modifier
                            .padding(top = Dimens.space8)
                            .padding(horizontal = Dimens.space6),
                        verticalArrangement = Arrangement.spacedBy(Dimens.space4)
                    ) {
                        // Calling stringResource inside map compiles because map is inline. The
                        // when has no else branch, so it covers exactly the four enum entries, and
                        // a new entry will not compile until it gets a label here.
                        for (spec in sources.map {
                            val text = when (it) {
                                SurveyPersonaSource.Naturalist ->
                                    stringResource(R.string.survey_persona_source__naturalist)
                                SurveyPersonaSource.Analyst ->
                                    stringResource(R.string.survey_persona_source__analyst)
                                SurveyPersonaSource.Activist ->
                                    stringResource(R.string.survey_persona_source__activist)
                                SurveyPersonaSource.Guardian ->
                                    stringResource(R.string.survey_persona_source__guardian)
                            }
                            PersonaSourceWithResources(it, text)
                        }) {
                            // The callback captures spec, so each button reports the source it was
                            // built for.
                            ChevronButton(
                                onClick = { onClick(spec.source) },
                                text = spec.name,
                                minHeight = ChevronButtonMinHeight.LargeMinHeight
                            )
                        }
                    }
                }
            }
            // Fades the scrolling content out behind the skip button
            Box(
                Modifier
                    .align(Alignment.BottomCenter)
                    .height(spaceForSecondaryButton)
                    .fillMaxWidth()
                    .background(
                        Brush.verticalGradient(
                            0f to Color.Transparent,
                            0.5f to AppTheme.colors.background
                        )
                    )
            ) {
                // Skipping reports Activist, so the caller cannot tell a skip from an explicit
                // Activist choice.
                SecondaryTextButton(
                    onClick = { onClick(SurveyPersonaSource.Activist) },
                    text = stringResource(R.string.screen__common__skip),
                    modifier = Modifier.align(Alignment.Center),
                    trailingIconRes = R.drawable.ic_skip
                )
            }
        }
    }
}

/**
 * Uses every enum entry in ascending order of their order value.
 */
@Composable
fun PersonaSourcePickerDefault() {
    // The remembered no-op keeps the same lambda instance across recompositions.
    PersonaSourcePicker(
        sources = SurveyPersonaSource.entries.sortedBy { it.order }.toImmutableList(),
        onClick = remember { {} },
    )
}
