/*
 * Fixed button heights: Large is 64 dp and Medium is 52 dp.
 */
package de.torledex.planetwild.android.ui

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

enum class PrimaryButtonHeight(val value: Dp) {
    Large(64.dp),
    Medium(52.dp),
}
