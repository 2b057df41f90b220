package de.torledex.planetwild.android.ui

import androidx.compose.animation.core.FiniteAnimationSpec
import androidx.compose.animation.core.Transition
import androidx.compose.animation.core.spring
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.Dp

/**
 * Spring spec for Dp animations of the map's Boolean transition.
 */
val MapDpSpecSecond: @Composable Transition.Segment<Boolean>.() -> FiniteAnimationSpec<Dp> = {
    spring(visibilityThreshold = Dp(.1f))
}
