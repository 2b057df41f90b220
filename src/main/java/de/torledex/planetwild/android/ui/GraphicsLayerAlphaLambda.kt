package de.torledex.planetwild.android.ui

import androidx.compose.ui.graphics.GraphicsLayerScope

/**
 * Sets the alpha of a graphics layer.
 */
class GraphicsLayerAlphaLambda(val alpha: Float) : (GraphicsLayerScope) -> Unit {
    /**
     * Applies the alpha fixed at construction every time the layer block runs.
     */
    override fun invoke(scope: GraphicsLayerScope) {
        scope.alpha = alpha
    }
}
