/*
 * Fixes the two SecondaryButton sizes: Default is 48dp high with 24dp by 12dp padding, Small is
 * 36dp with 16dp by 8dp.
 */
package de.torledex.planetwild.android.ui

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/**
 * Minimum height and inner padding of a SecondaryButton.
 */
enum class SecondaryButtonSize(val minHeight: Dp, val contentPadding: PaddingValues) {
    Default(48.dp, PaddingValues(horizontal = 24.dp, vertical = 12.dp)),
    Small(36.dp, PaddingValues(horizontal = 16.dp, vertical = 8.dp)),
}
