/*
 * Defines the label styles as a closed set, so a when over them can be exhaustive, and only
 * TwoLines carries data: a composable second line.
 */
package de.torledex.planetwild.android.ui

import androidx.compose.runtime.Composable

sealed interface LabelStyle {
    data object Default : LabelStyle
    data object Settings : LabelStyle
    data object Unaccented : LabelStyle
    data object Blue : LabelStyle
    data object Black : LabelStyle
    data class TwoLines(val line2: @Composable () -> Unit) : LabelStyle
}
