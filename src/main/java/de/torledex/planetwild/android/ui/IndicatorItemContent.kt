/*
 * Draws one dot of a page indicator as a fixed-size box. Its color and scale are animated from
 * where its index sits relative to the selected index and the indicator's edges.
 */
package de.torledex.planetwild.android.ui

import androidx.compose.animation.animateColorAsState
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.unit.dp

/**
 * Colors arrive as packed ULong values and are wrapped in Color. Dot sizes are Float values read
 * as dp.
 */
class IndicatorItemContent(
    private val itemCount: Int,
    private val selectedIndex: Int,
    private val pageCount: Int,
    private val activeColor: ULong,
    private val inactiveColor: ULong,
    private val dotWidth: Float,
    private val dotHeight: Float,
    private val shape: Shape,
) {
    @Composable
    fun invoke(
        scope: LazyItemScope,
        index: Int,
    ) {
        // Dots at the edges of the visible window are drawn at half size.
        val isLeftEdge = selectedIndex > itemCount / 2 &&
            index <= selectedIndex - itemCount / 2 &&
            index <= pageCount - itemCount
        val isRightEdge = selectedIndex < pageCount - itemCount / 2 - 1 &&
            index >= selectedIndex + itemCount / 2 &&
            index >= itemCount - 1
        // Animating the scale makes dots grow or shrink smoothly when the selection moves, rather
        // than jumping.
        val dotScale = animateFloatAsState(
            targetValue = if (isLeftEdge || isRightEdge) 0.5f else 1.0f,
            label = "indicator scale",
        )
        // Only the dot whose index equals selectedIndex gets the active color. All others fade to
        // the inactive one.
        val dotColor = animateColorAsState(
            targetValue = if (index == selectedIndex) Color(activeColor) else Color(inactiveColor),
            label = "indicator color",
        )
        Box(
            modifier =
                Modifier
                    .size(dotWidth.dp, dotHeight.dp)
                    .graphicsLayer {
                        // The scale is applied in the graphics layer, so layout keeps the full dot
                        // size and spacing does not shift. The dot shrinks around its center, and
                        // the state is read at draw time.
                        scaleX = dotScale.value
                        scaleY = dotScale.value
                    }.background(dotColor.value, shape),
        )
    }
}
