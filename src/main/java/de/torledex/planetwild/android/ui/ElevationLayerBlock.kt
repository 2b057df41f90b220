/*
 * A reusable graphicsLayer block that sets only the shadow elevation, using the value fixed at
 * construction.
 */
package de.torledex.planetwild.android.ui

import androidx.compose.ui.graphics.GraphicsLayerScope

class ElevationLayerBlock(private val elevation: Float) : (GraphicsLayerScope) -> Unit {
    override fun invoke(graphicsLayer: GraphicsLayerScope) {
        graphicsLayer.shadowElevation = elevation
    }
}
