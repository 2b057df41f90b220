/*
 * A graphicsLayer block that writes its constructor value into the layer's shadow elevation and
 * touches no other layer property.
 */
package de.torledex.planetwild.android.ui

import androidx.compose.ui.graphics.GraphicsLayerScope

class ScaleLayerBlock(private val scale: Float) : (GraphicsLayerScope) -> Unit {
    override fun invoke(graphicsLayer: GraphicsLayerScope) {
        graphicsLayer.shadowElevation = scale
    }
}
