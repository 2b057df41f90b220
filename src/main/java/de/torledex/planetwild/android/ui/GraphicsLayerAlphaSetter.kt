package de.torledex.planetwild.android.ui

import androidx.compose.ui.graphics.GraphicsLayerScope

/**
 * Sets the alpha of a graphics layer.
 *
 * @param alpha New alpha value for the graphics layer
 */
class GraphicsLayerAlphaSetter(val alpha: Float) : (GraphicsLayerScope) -> Unit {
    /**
     * Writes the constructor's alpha into the layer scope on each invocation.
     */
    override fun invoke(scope: GraphicsLayerScope) {
        scope.alpha = alpha
    }
}
