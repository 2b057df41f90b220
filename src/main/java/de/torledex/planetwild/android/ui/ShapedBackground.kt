package de.torledex.planetwild.android.ui

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape

/**
 * Fills the shape with color and draws the border, if one is given, along the same shape.
 */
fun Modifier.shapedBackground(shape: Shape, color: Color, border: BorderStroke? = null): Modifier =
    background(color, shape).then(if (border != null) Modifier.border(border, shape) else Modifier)
