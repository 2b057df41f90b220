/*
 * Animates the badge's Y rotation from its current value to a given target.
 */
package de.torledex.planetwild.android.ui

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationSpec
import androidx.compose.animation.core.AnimationVector1D

internal suspend fun BadgeRotateTo(
    badgeRotationY: Animatable<Float, AnimationVector1D>,
    rotationTarget: Float,
    badgeRotationSpec: AnimationSpec<Float>
) {
    // Suspends until done; another animateTo on the same Animatable cancels it.
    badgeRotationY.animateTo(rotationTarget, badgeRotationSpec)
}
