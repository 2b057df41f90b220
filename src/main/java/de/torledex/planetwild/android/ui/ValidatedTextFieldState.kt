package de.torledex.planetwild.android.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import theme.ThemeDefaults

/** What a ValidatedTextField shows: nothing typed yet, typing, a valid value or an invalid one. */
enum class State {
    Empty,
    Focused,
    Valid,
    Error;

    // The colour of the field's cursor, borders, icons and supporting text in this state.
    @Composable
    fun color(): Color = when (this) {
        Empty -> ThemeDefaults.colors().outline
        Focused -> ThemeDefaults.colors().text
        Valid -> ThemeDefaults.colors().success
        Error -> ThemeDefaults.colors().materialError
    }
}
