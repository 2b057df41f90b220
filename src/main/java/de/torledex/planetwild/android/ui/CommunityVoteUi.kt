/*
 * Provides themed heading and label texts and a scrollable community vote screen. VoteStep maps a
 * vote category to its image, strings and details lambda. It then lays out the image, the question
 * and three answer buttons that report a nullable Boolean to the caller. A divider and an answer
 * heading follow, and the category-specific details content is appended last into the same column.
 */
package de.torledex.planetwild.android.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.safeDrawingPadding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Divider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.heading
import androidx.compose.ui.semantics.semantics
import de.torledex.planetwild.android.R
import de.torledex.planetwild.model.community.CommunityVoteCategory
import app.theme.AppTheme as ThemeDefaults
import app.theme.Dimens as ThemeSizes
import de.torledex.planetwild.android.ui.VoteStepWithResources as VoteStepContent

/**
 * Marks the text as an accessibility heading; the two padding calls add up, giving 8 on top and 16
 * on each side inside whatever padding the caller's modifier already carries.
 */
@Composable
fun SectionTitle(text: String, modifier: Modifier = Modifier) =
    Text(
        text,
        modifier = modifier
            .padding(top = ThemeSizes.space8)
            .padding(horizontal = ThemeSizes.space16)
            .semantics(mergeDescendants = false) { heading() },
        color = ThemeDefaults.colors.text,
        style = ThemeDefaults.typography.headline4
    )

/**
 * Uses the same horizontal inset as SectionTitle but no top gap and no heading semantics, so
 * screen readers treat it as plain text.
 */
@Composable
fun SectionLabel(text: String, modifier: Modifier = Modifier) =
    Text(
        text,
        modifier = modifier.padding(horizontal = ThemeSizes.space16),
        color = ThemeDefaults.colors.text,
        style = ThemeDefaults.typography.body14Bold
    )

@Composable
fun VoteStep(step: CommunityVoteCategory, modifier: Modifier = Modifier, onAnswer: (Boolean?) -> Unit) {
    // Each known category picks its own illustration, title, question and details lambda. Unknown
    // is treated as unreachable here and stops the composition with IllegalStateException if it
    // arrives.
    val voteStep = when (step) {
        CommunityVoteCategory.Awareness -> VoteStepContent(step, R.drawable.ic_vote_habitat, stringResource(R.string.vote_one_title), stringResource(R.string.vote_one_question), VoteStepLambdas.voteStepOne)
        CommunityVoteCategory.Forests -> VoteStepContent(step, R.drawable.ic_vote_man_planting, stringResource(R.string.vote_two_title), stringResource(R.string.vote_two_question), VoteStepLambdas.voteStepTwo)
        CommunityVoteCategory.Oceans -> VoteStepContent(step, R.drawable.ic_vote_water_wildlife, stringResource(R.string.vote_three_title), stringResource(R.string.vote_three_question), VoteStepLambdas.voteStepThree)
        CommunityVoteCategory.Animals -> VoteStepContent(step, R.drawable.ic_vote_animals, stringResource(R.string.vote_four_title), stringResource(R.string.vote_four_question), VoteStepLambdas.voteStepFour)
        CommunityVoteCategory.Unknown -> throw IllegalStateException("Unknown community vote category shouldn't reach the UI")
    }
    // verticalScroll comes before safeDrawingPadding and the 48 bottom padding, so the insets and
    // the trailing gap pad the scrolled content and move with it, rather than shrinking the
    // viewport.
    Column(
        modifier = modifier
            .fillMaxSize()
            .verticalScroll(rememberScrollState())
            .safeDrawingPadding()
            .padding(bottom = ThemeSizes.space48)
    ) {
        // FillWidth scales the image to the full column width and keeps its aspect ratio, so its
        // height follows the drawable's proportions.
        Image(
            painterResource(voteStep.image),
            contentDescription = voteStep.imageContentDescription,
            modifier = Modifier.fillMaxWidth(),
            contentScale = ContentScale.FillWidth
        )
        Text(
            voteStep.question,
            modifier = Modifier
                .padding(top = ThemeSizes.space16)
                .padding(horizontal = ThemeSizes.space16),
            color = ThemeDefaults.colors.textAccent,
            style = ThemeDefaults.typography.body14Regular
        )
        // From top to bottom, the three buttons report true, false and null. onAnswer receives
        // only that value, so callers tell the answers apart by it alone.
        ActionButton(
            { onAnswer(true) },
            stringResource(R.string.vote_sorry_statement),
            Modifier
                .padding(top = ThemeSizes.space16)
                .padding(horizontal = ThemeSizes.buttonHorizontalPadding),
            ButtonStyle.Outline,
            iconRes = 2131230947,
            color = ThemeDefaults.colors.primary
        )
        ActionButton(
            { onAnswer(false) },
            stringResource(R.string.vote_statement_if_answer_no),
            Modifier
                .padding(top = ThemeSizes.space8)
                .padding(horizontal = ThemeSizes.buttonHorizontalPadding),
            ButtonStyle.Outline,
            iconRes = 2131230945,
            color = ThemeDefaults.colors.text
        )
        ActionButton(
            { onAnswer(null) },
            stringResource(R.string.vote_statement_if_answer_yes),
            Modifier
                .padding(top = ThemeSizes.space8)
                .padding(horizontal = ThemeSizes.buttonHorizontalPadding),
            ButtonStyle.Outline,
            iconRes = 2131230946,
            color = ThemeDefaults.colors.secondary
        )
        Divider(
            modifier = Modifier
                .padding(top = ThemeSizes.space48)
                .padding(horizontal = ThemeSizes.buttonHorizontalPadding),
            color = ThemeDefaults.colors.divider
        )
        // Marked as a heading so screen readers can jump to the answer section that
        // voteStep.details fills below.
        Text(
            stringResource(R.string.your_answer),
            modifier = Modifier
                .padding(top = ThemeSizes.space36, bottom = ThemeSizes.space8)
                .padding(horizontal = ThemeSizes.space16)
                .semantics(mergeDescendants = false) { heading() },
            color = ThemeDefaults.colors.text,
            style = ThemeDefaults.typography.body14Regular
        )
        // Runs the step's lambda with this ColumnScope, so whatever it emits is laid out as
        // further children of this column, after the heading.
        voteStep.details(this)
    }
}
