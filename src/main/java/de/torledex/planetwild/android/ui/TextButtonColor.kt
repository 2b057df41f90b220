/*
 * Named color choices for the text button. Each one resolves to a color from the current theme
 * during composition.
 */
package de.torledex.planetwild.android.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import app.theme.AppTheme as ThemeDefaults

enum class TextButtonColor {
    Blue,
    Green,
    DefaultGrey,
    LightGrey,
    Orange,
    ;

    /**
     * Composable because it reads the current theme, so call it only from composition.
     */
    @Composable
    fun value(): Color = when (this) {
        Blue -> ThemeDefaults.current.blue
        Green -> ThemeDefaults.current.green
        DefaultGrey -> ThemeDefaults.current.defaultGrey
        LightGrey -> ThemeDefaults.current.lightGrey
        Orange -> ThemeDefaults.current.orange
    }
}
