/*
 * Stores AnimatedVisibilityContent as a lambda with an AnimatedVisibilityScope receiver, passing
 * that receiver on as its scope.
 */
package de.torledex.planetwild.android.ui

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.runtime.Composable

object AnimatedVisibilityHolder {

    val content: @Composable AnimatedVisibilityScope.() -> Unit =
            { AnimatedVisibilityContent(this) }
}
