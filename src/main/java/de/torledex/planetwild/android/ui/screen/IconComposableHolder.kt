/*
 * Holds one stored lambda that draws IconComposable, for slot parameters.
 */
package de.torledex.planetwild.android.ui.screen

import androidx.compose.runtime.Composable

object IconComposableHolder {
    val iconLambda: @Composable () -> Unit = { IconComposable() }
}
