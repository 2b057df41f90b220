/*
 * Holds IconContent as a composable lambda value that can be passed into a content slot.
 */
package de.torledex.planetwild.android.ui

import androidx.compose.runtime.Composable

object IconContentHolder {
    val content: @Composable () -> Unit =
            { IconContent() }
}
