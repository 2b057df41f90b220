/*
 * Combines shadow, optional border, background fill and clipping into one modifier, all using the
 * same rounded shape.
 */
package de.torledex.planetwild.android.ui

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

fun androidx.compose.ui.Modifier.surface(
  shape: RoundedCornerShape,
  color: Color = Color.Unspecified,
  border: BorderStroke? = null,
  elevation: Dp = 0.dp
): Modifier {
  // A null border adds an empty `Modifier`, so no border is drawn.
  val borderModifier = if (border != null) Modifier.border(border.width, border.brush, shape) else Modifier
  // The shadow uses `clip = false` so it can draw outside the bounds, and `clip` comes last so
  // every modifier chained after this one is cut to the shape.
  return this.shadow(elevation, shape, clip = false)
    .then(borderModifier)
    .background(color, shape)
    .clip(shape)
}
