/*
 * Wraps the Material 3 checkbox so every caller gets the app theme's colours: primary when
 * checked, surfaceVariant when unchecked, and onPrimary for the tick.
 */
@file:JvmName("CheckboxComponents")

package de.torledex.planetwild.android.ui

import androidx.compose.material3.Checkbox
import androidx.compose.material3.CheckboxDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.theme.AppTheme as ThemeDefaults

@Composable
fun checkbox(checked: Boolean, modifier: Modifier = Modifier, onCheckedChange: ((Boolean) -> Unit)? = null) {
    // When onCheckedChange is left null, the Material checkbox only shows the state and does not
    // react to taps.
    Checkbox(
        checked = checked,
        onCheckedChange = onCheckedChange,
        modifier = modifier,
        colors = CheckboxDefaults.colors(
            checkedColor = ThemeDefaults.colors.primary,
            uncheckedColor = ThemeDefaults.colors.surfaceVariant,
            checkmarkColor = ThemeDefaults.colors.onPrimary,
        )
    )
}
