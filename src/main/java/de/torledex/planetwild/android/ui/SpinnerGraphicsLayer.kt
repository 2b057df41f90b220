/*
 * A graphics-layer block that doubles the width, rotates the layer by -24 degrees and moves it
 * vertically by y pixels.
 */
package de.torledex.planetwild.android.ui

import androidx.compose.ui.graphics.GraphicsLayerScope

class SpinnerGraphicsLayer(val y: Float) : Function1<GraphicsLayerScope, Unit> {
  override fun invoke(layer: GraphicsLayerScope) {
    with(layer) {
      this.scaleX = 2f
      this.translationY = y
      this.rotationZ = -24f
    }
  }
}
