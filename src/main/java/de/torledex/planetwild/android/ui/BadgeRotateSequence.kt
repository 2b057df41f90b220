/*
 * Turns the badge to a target angle, then after a fixed pause back to zero, all within the
 * caller's scope.
 */
package de.torledex.planetwild.android.ui

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationSpec
import androidx.compose.animation.core.AnimationVector1D
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

internal suspend fun BadgeRotateSequence(
    scope: CoroutineScope,
    badgeRotationY: Animatable<Float, AnimationVector1D>,
    rotationTarget: Float,
    badgeRotationSpec: AnimationSpec<Float>
) {
    // Launched, not awaited, so the 300 ms pause starts at once.
    scope.launch { BadgeRotateTo(badgeRotationY, rotationTarget, badgeRotationSpec) }
    delay(300)
    // If the first turn is still running, this animateTo cancels it and heads to zero from the
    // current angle.
    scope.launch { BadgeRotateToZero(badgeRotationY, badgeRotationSpec) }
}
