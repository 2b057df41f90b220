package de.torledex.planetwild.android.ui

import androidx.annotation.DrawableRes
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import app.theme.AppTheme as ThemeDefaults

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
