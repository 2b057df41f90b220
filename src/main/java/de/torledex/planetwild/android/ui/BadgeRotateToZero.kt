/*
 * Returns the badge's Y rotation to zero using the supplied spec.
 */
package de.torledex.planetwild.android.ui

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationSpec
import androidx.compose.animation.core.AnimationVector1D

internal suspend fun BadgeRotateToZero(
    badgeRotationY: Animatable<Float, AnimationVector1D>,
    badgeRotationSpec: AnimationSpec<Float>
) {
    // Zero is the same rest angle BadgeShowAnimation and BadgeRotateSequence end at.
    badgeRotationY.animateTo(0f, badgeRotationSpec)
}
