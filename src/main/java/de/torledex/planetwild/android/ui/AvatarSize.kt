/*
 * Maps three named avatar sizes to fixed Dp values, from 48 dp up to 124 dp.
 */
package de.torledex.planetwild.android.ui

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

enum class AvatarSize(val value: Dp) {
    Large(124.dp),
    Medium(100.dp),
    Small(48.dp),
}
