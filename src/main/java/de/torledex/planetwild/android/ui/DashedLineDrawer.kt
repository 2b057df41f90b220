/*
 * Draws a faint radial glow with a dashed ring of the given color over its rim, both centered in
 * the draw area; because the class implements (DrawScope) -> Unit, an instance can be passed to
 * any API that takes a draw lambda.
 */
package de.torledex.planetwild.android.ui

import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathEffect
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.unit.dp

class DashedLineDrawer(val color: Color) : (DrawScope) -> Unit {
    override fun invoke(canvas: DrawScope) {
        with(canvas) {
            val glowRadius = 23.dp.toPx()

            // radial glow behind the dashed ring
            drawCircle(
                brush = Brush.radialGradient(
                    0f to Color.Transparent,
                    0.47826087f to Color.Transparent,
                    0.8695652f to Color.White.copy(alpha = 0.15f),
                    1f to Color.White.copy(alpha = 0.15f),
                    radius = glowRadius
                ),
                radius = glowRadius,
                center = center
            )

            val lineThickness = 2.dp.toPx()
            // A stroke is centered on its path, so shrinking the radius by half the thickness
            // keeps the ring's outer edge exactly at glowRadius, flush with the glow's rim; the
            // dash pattern is 4dp drawn, 4dp gap, starting at phase 0.
            drawCircle(
                color = color,
                radius = glowRadius - lineThickness / 2,
                style = Stroke(
                    width = lineThickness,
                    pathEffect = PathEffect.dashPathEffect(
                        intervals =
                            floatArrayOf(4.dp.toPx(), 4.dp.toPx()),
                        phase = 0f
                    )
                )
            )
        }
    }
}
