/*
 * Shows the Screen at the given index through showScreen. The index must lie within items.
 */
package de.torledex.planetwild.android.ui.catalog

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

@Composable
fun LazyItemScope.ScreensItemsDefault4(
  items: List<Screen>,
  index: Int,
) {
  showScreen(items.get(index))
}
