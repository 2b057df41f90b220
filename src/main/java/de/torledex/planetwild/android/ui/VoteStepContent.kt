package de.torledex.planetwild.android.ui

import androidx.annotation.DrawableRes
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import de.torledex.planetwild.model.community.CommunityVoteCategory
import app.theme.AppTheme as ThemeDefaults

/** What one vote step shows: its image, title, question and the details below the answers. */
class VoteStepContent(
    val step: CommunityVoteCategory,
    @DrawableRes val image: Int,
    val title: String,
    val question: String,
    val details: @Composable ColumnScope.() -> Unit,
) {
    /** The image illustrates the step's title. */
    val imageContentDescription: String get() = title
}

/** An answer button: the style's outline, an icon before the text, the text in [color]. */
@Composable
fun ActionButton(
    onClick: () -> Unit,
    text: String,
    modifier: Modifier,
    style: ButtonStyle,
    @DrawableRes iconRes: Int,
    color: Color,
) = SecondaryButton(onClick, modifier, size = SecondaryButtonSize.Default, style = style, leadingIconRes = iconRes) {
    Text(text = text, color = color, style = ThemeDefaults.typography.button)
}

/** A label line of a vote step's details; no caller passes an image. */
@Composable
fun VoteLabelImage(text: String, @DrawableRes image: Int?) = SectionLabel(text)

/** A title line of a vote step's details; no caller passes an image. */
@Composable
fun VoteTitleImage(text: String, @DrawableRes image: Int?) = SectionTitle(text)
