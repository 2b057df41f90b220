/*
 * Turns a touch release into a short nudge animation. On ACTION_UP, the side of edgeX where the
 * finger lifted picks a target of -10 or +10, and the Animatable animates to it in the given
 * scope. Every other action returns true.
 */
package de.torledex.planetwild.android.ui

import android.view.MotionEvent
import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationSpec
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class BadgeTouchListener(
    private val edgeX: Float,
    private val scope: CoroutineScope,
    private val animatable: Animatable<Float, *>,
    private val animationSpec: AnimationSpec<Float>,
) : (MotionEvent) -> Boolean {
    override fun invoke(motionEvent: MotionEvent): Boolean =
        when (motionEvent.action) {
            MotionEvent.ACTION_UP -> {
                val target = when {
                    // A release exactly at edgeX is not less than it, so it falls to the +10
                    // branch.
                    motionEvent.x < edgeX -> -10f
                    else -> +10f
                }
                scope.launch {
                    animatable.animateTo(target, animationSpec)
                }

                false // don't consume event, only use touch point as parameter
            }

            else -> true
        }
}
