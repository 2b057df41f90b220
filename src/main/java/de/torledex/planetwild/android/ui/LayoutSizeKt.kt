package de.torledex.planetwild.android.ui

import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.layout

/**
 * Starts from a bare Modifier, so callers must chain it with `then`.
 */
fun layoutSized(aspectRatio: Float): Modifier = Modifier.layout(VerticalOffsetLayout(aspectRatio))
