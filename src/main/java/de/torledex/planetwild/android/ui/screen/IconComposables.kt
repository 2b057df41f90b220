/*
 * Exposes IconContent as a plain composable lambda value for callers that expect that function
 * type.
 */
package de.torledex.planetwild.android.ui.screen

import androidx.compose.runtime.Composable

object IconComposables {
    val iconContent: @Composable () -> Unit = IconContent
}
