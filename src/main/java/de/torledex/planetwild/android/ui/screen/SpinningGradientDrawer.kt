/*
 * Draws a shape in two passes on every call. The first pass fills the path with a radial gradient
 * that is transparent out to 66% of the half-height radius and shades to color at the edge. The
 * second pass strokes the same path with a dashed 4 dp outline whose linear gradient turns with
 * the animated angle. The angle, in degrees, is read from the transition's current value. The path
 * arrives through the field named brush.
 */
package de.torledex.planetwild.android.ui.screen

import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.InfiniteTransition
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.PathEffect
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.unit.dp
import kotlin.math.abs
import kotlin.math.acos
import kotlin.math.cos
import kotlin.math.pow
import kotlin.math.sin
import kotlin.math.sqrt

class SpinningGradientDrawer(
    val brush: Path,
    val color: Color,
    val width: Float,
    val height: Float,
    val endColor: Color,
    val transition: InfiniteTransition.TransitionAnimationState<Float, AnimationVector1D>,
) : (DrawScope) -> Unit {
    override fun invoke(drawScope: DrawScope) {
        // The gradient is centred on the box. A height of 200 px gives a radius of 100 px, so the
        // centre stays clear out to 66 px.
        val linearGradientBrush = Brush.radialGradient(
            0.66f to Color.Transparent,
            1f to color,
            center = Offset(width / 2, height / 2),
            radius = height / 2,
        )
        drawScope.drawPath(
            path = brush,
            brush = linearGradientBrush,
        )

        // Projects the rotating gradient axis onto the bounding box so the
        // gradient line always spans the shape, whatever the angle.
        val angle = Math.toRadians(transition.value.toDouble()).toFloat()
        // For a 300 by 400 box the diagonal is 500, and diagonalAngle is acos(0.6), about 0.927
        // rad (53.1°).
        val diagonalLength = sqrt(width.pow(2) + height.pow(2))
        val diagonalAngle = acos(width / diagonalLength)

        // In the second and fourth quadrants the angle is mirrored against pi, so the projection
        // uses the diagonal that leans the same way as the gradient axis. Exactly 90, 180 and 270
        // fall into the else branch.
        val direction =
            if (transition.value > 90f && transition.value < 180f ||
                transition.value > 270f && transition.value < 360f
            ) {
                Math.PI.toFloat() - angle - diagonalAngle
            } else {
                angle - diagonalAngle
            }

        // This is half the diagonal's projection onto the axis. For 300 by 400 at 0°,
        // |cos(-0.927)|·500/2 = 0.6·250 = 150, which is half the width, so the gradient reaches
        // the box edges.
        val lineLength = abs(cos(direction) * diagonalLength) / 2
        val dotOffsetX = lineLength * cos(angle)
        val dotalOffsetY = lineLength * sin(angle)

        // Start and end lie opposite each other around the centre. Y is negated because screen Y
        // grows downward, so a rising angle turns the axis counterclockwise on screen. endColor is
        // reached at the centre and holds to the end.
        val brush = Brush.linearGradient(
            0f to Color(0xFFFFB800),
            0.5f to endColor,
            start = Offset(width / 2, height / 2) + Offset(-dotOffsetX, dotalOffsetY),
            end = Offset(width / 2, height / 2) + Offset(dotOffsetX, -dotalOffsetY),
        )
        // Strokes the path with dashes and gaps that are both 15.01 dp, with zero phase.
        drawScope.drawPath(
            path = this.brush,
            brush = brush,
            style = Stroke(
                width = drawScope.run { 4.dp.toPx() },
                pathEffect = PathEffect.dashPathEffect(
                    floatArrayOf(drawScope.run { 15.01f.dp.toPx() }, drawScope.run { 15.01f.dp.toPx() }),
                    0f,
                ),
            ),
        )
    }
}
