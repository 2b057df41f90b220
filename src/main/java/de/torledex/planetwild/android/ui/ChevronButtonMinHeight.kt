package de.torledex.planetwild.android.ui

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/**
 * Select a min height for a chevron button.
 */
enum class ChevronButtonMinHeight(internal val minHeight: Dp) {
  /**
   * Heights are in dp; minHeight is internal, so only this module reads it.
   */
  SmallMinHeight(56.dp),
  MediumMinHeight(66.dp),
  LargeMinHeight(80.dp)
}
