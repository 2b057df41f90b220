/*
 * Draws a filled circle of the stored color with a 22 dp radius, converted to pixels for the
 * current density and centered in the draw area by drawCircle's default.
 */
package de.torledex.planetwild.android.ui.screen

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.unit.dp

class RoundedBackgroundDrawer(
    private val color: Color
) : (DrawScope) -> Unit {
    override fun invoke(drawScope: DrawScope) {
        drawScope.run {
            val radiusPx = 22.dp.toPx()
            drawCircle(
                color = color,
                radius = radiusPx
            )
        }
    }

}
