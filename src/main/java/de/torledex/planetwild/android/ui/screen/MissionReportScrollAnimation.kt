/*
 * Scrolls so a stored one-year position sits mid-screen.
 */
package de.torledex.planetwild.android.ui.screen

import androidx.compose.animation.core.tween
import androidx.compose.foundation.ScrollState
import androidx.compose.runtime.MutableFloatState

internal suspend fun animateToOneYear(
    scrollState: ScrollState,
    halfScreenSize: Int,
    oneYearUpdatePosition: MutableFloatState,
) {
    val yearGapOnOneYearTab = oneYearUpdatePosition.floatValue.toInt()

    // Example: 1800.7 truncates to 1800; with halfScreenSize 540 it scrolls to 1260 over 500 ms.
    scrollState.animateScrollTo(
        value = yearGapOnOneYearTab - halfScreenSize,
        animationSpec = tween(500)
    )
}
