/*
 * Draw callback that casts its argument to DrawScope and passes the stored color, together with a
 * radius taken from that scope, to DrawScope.W0.
 */
package de.torledex.planetwild.android.ui.screen

import androidx.compose.ui.graphics.drawscope.DrawScope

class DrawBehindLambda(
    val color: Long,
) : (Any?) -> Any? {
    override fun invoke(value: Any?): Any? {
        val drawScope = value as DrawScope
        val radius = drawScope.V0(22)
        DrawScope.W0(
            drawScope,
            color,
            radius,
            0L,
            null,
            0,
            124,
        )
        return Unit
    }
}
