/*
 * Wraps the Material 3 TextButton so callers pick a theme color enum and a size enum instead of
 * raw colors and text styles. The button is always enabled, and its label uses the typography
 * mapped from the size.
 */
@file:JvmName("TextButtonKt")

package de.torledex.planetwild.android.ui

import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.theme.AppTheme as ThemeDefaults

@Composable
fun TextButton(
    onClick: () -> Unit,
    text: String,
    modifier: Modifier = Modifier,
    colors: TextButtonColor = TextButtonColor.Blue,
    fontSize: TextButtonFontSize = TextButtonFontSize.Default,
) {
    androidx.compose.material3.TextButton(
        onClick = onClick,
        modifier = modifier,
        enabled = true,
        colors = ButtonDefaults.textButtonColors(
            contentColor = colors.value(),
            disabledContentColor = colors.value().copy(alpha = 0.2f),
        ),
    ) {
        // The style is chosen inside the button content, so Text takes the content color set above
        // unless the style carries its own color.
        val style = when (fontSize) {
            TextButtonFontSize.Default -> ThemeDefaults.typography.button
            TextButtonFontSize.Small -> ThemeDefaults.typography.buttonSmall
        }
        Text(text = text, style = style)
    }
}
