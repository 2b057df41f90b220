/*
 * Stand-in for telephoto's flick module (me.saket.telephoto:flick), which no registry here serves:
 * only the members the app calls. The content follows a vertical drag; let go past the threshold
 * (a share of the content's height) it is flung away and the state reports a dismissal, otherwise
 * it springs back.
 */
package me.saket.telephoto.flick

import androidx.compose.animation.core.animate
import androidx.compose.foundation.gestures.DraggableState
import androidx.compose.foundation.gestures.Orientation
import androidx.compose.foundation.gestures.draggable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Stable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.layout.onSizeChanged
import kotlin.math.abs
import kotlin.math.sign

@Stable
sealed interface FlickToDismissState {
    /** The content's vertical offset, in pixels. */
    val offset: Float

    /** [offset] as a share of the content's height, from -1 to 1. */
    val offsetFraction: Float

    val gestureState: GestureState

    sealed interface GestureState {
        data object Idle : GestureState
        data class Dragging(val willDismissOnRelease: Boolean) : GestureState
        data object Resetting : GestureState
        data object Dismissing : GestureState
        data object Dismissed : GestureState
    }
}

class RealFlickToDismissState(private val dismissThresholdRatio: Float) : FlickToDismissState {
    override var offset by mutableFloatStateOf(0f)
        private set
    internal var contentHeight by mutableIntStateOf(0)
    override var gestureState by mutableStateOf<FlickToDismissState.GestureState>(FlickToDismissState.GestureState.Idle)
        private set

    override val offsetFraction: Float
        get() = if (contentHeight == 0) 0f else (offset / contentHeight).coerceIn(-1f, 1f)

    private val willDismiss get() = abs(offsetFraction) >= dismissThresholdRatio

    internal val draggableState = DraggableState { delta ->
        offset += delta
        gestureState = FlickToDismissState.GestureState.Dragging(willDismiss)
    }

    /** At the drag's end: flung away past the threshold, else back to rest. */
    internal suspend fun settle() {
        if (willDismiss) {
            gestureState = FlickToDismissState.GestureState.Dismissing
            animate(offset, sign(offset) * contentHeight) { value, _ -> offset = value }
            gestureState = FlickToDismissState.GestureState.Dismissed
        } else {
            gestureState = FlickToDismissState.GestureState.Resetting
            animate(offset, 0f) { value, _ -> offset = value }
            gestureState = FlickToDismissState.GestureState.Idle
        }
    }
}

@Composable
fun rememberFlickToDismissState(dismissThresholdRatio: Float = 0.15f): RealFlickToDismissState =
    remember(dismissThresholdRatio) { RealFlickToDismissState(dismissThresholdRatio) }

/** Lets [content] be dragged vertically and flicked away, as [state] reports. */
@Composable
fun FlickToDismiss(
    state: FlickToDismissState,
    modifier: Modifier = Modifier,
    content: @Composable BoxScope.() -> Unit,
) {
    val real = state as RealFlickToDismissState
    Box(
        modifier
            .onSizeChanged { real.contentHeight = it.height }
            .draggable(
                state = real.draggableState,
                orientation = Orientation.Vertical,
                onDragStopped = { real.settle() },
            )
            .graphicsLayer { translationY = real.offset },
        content = content,
    )
}
