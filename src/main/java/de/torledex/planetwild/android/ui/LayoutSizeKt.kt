/*
 * Turns VerticalOffsetLayout, built with the target height, into a layout Modifier.
 */
package de.torledex.planetwild.android.ui

import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.layout
import androidx.compose.ui.unit.Dp

fun layoutSized(targetHeight: Dp): Modifier = Modifier.layout(VerticalOffsetLayout(targetHeight))
