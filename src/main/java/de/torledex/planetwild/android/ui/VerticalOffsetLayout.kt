/*
 * Layout that measures its child unchanged, then reports a height shorter by a fixed offset and
 * places the child that far up.
 */
package de.torledex.planetwild.android.ui

import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.Dp

class VerticalOffsetLayout(private val offsetDp: Dp) :
    (MeasureScope, Measurable, Constraints) -> MeasureResult {
    override fun invoke(
        scope: MeasureScope,
        measurable: Measurable,
        constraints: Constraints
    ): MeasureResult = with(scope) {
        val offsetPx = offsetDp.roundToPx()
        val placeable = measurable.measure(constraints)

        // Example: a 100 px child with a 16 px offset reports 84 px and is placed at y -16.
        val height = placeable.height - offsetPx

        layout(placeable.width, height) { placeable.place(0, -offsetPx) }
    }
}
