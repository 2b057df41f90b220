/*
 * Makes the badge visible, waits briefly, then turns it to zero, suspending until finished.
 */
package de.torledex.planetwild.android.ui

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationSpec
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.delay

internal suspend fun BadgeShowAnimation(
    badgeRotationY: Animatable<Float, AnimationVector1D>,
    badgeRotationSpec: AnimationSpec<Float>,
    badgeVisible: MutableState<Boolean>
) {
    // Set first so the badge is shown at its starting angle before it turns.
    badgeVisible.value = true
    delay(250)
    // Starts from the Animatable's current angle; if that is already zero, nothing visibly turns.
    badgeRotationY.animateTo(0f, badgeRotationSpec)
}
