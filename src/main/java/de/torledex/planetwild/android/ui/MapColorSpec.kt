package de.torledex.planetwild.android.ui

import androidx.compose.animation.core.FiniteAnimationSpec
import androidx.compose.animation.core.Transition
import androidx.compose.animation.core.spring
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

/**
 * Spring spec for color animations of the map's Boolean transition.
 */
val MapColorSpec: @Composable Transition.Segment<Boolean>.() -> FiniteAnimationSpec<Color> = {
    spring()
}
