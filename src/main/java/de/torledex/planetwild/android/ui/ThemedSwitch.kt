/*
 * Wraps the Material 3 Switch with theme colors. The track uses the positive accent when checked
 * and the outline color when not. There is no unchecked border, and the thumb uses the background
 * color in both states.
 */
@file:JvmName("ThemedSwitch")

package de.torledex.planetwild.android.ui

import androidx.compose.material3.Switch
import androidx.compose.material3.SwitchDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import app.theme.AppTheme as ThemeDefaults

@Composable
fun ThemedSwitch(
    checked: Boolean,
    modifier: Modifier = Modifier,
    onCheckedChange: ((Boolean) -> Unit)? = null
) {
    val switchColors = SwitchDefaults.colors(
        checkedTrackColor = ThemeDefaults.listItemColors.accentPositive,
        uncheckedTrackColor = ThemeDefaults.listItemColors.outline,
        uncheckedBorderColor = Color.Transparent,
        checkedThumbColor = ThemeDefaults.listItemColors.background,
        uncheckedThumbColor = ThemeDefaults.listItemColors.background
    )
    // The switch is always enabled, and a null onCheckedChange, which is the default, leaves it
    // showing its state without reacting to taps.
    Switch(
        checked = checked,
        onCheckedChange = onCheckedChange,
        modifier = modifier,
        colors = switchColors,
        enabled = true,
        thumbContent = null
    )
}
