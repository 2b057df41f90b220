/*
 * Maps a list index to the key of the Screen at that index. Out-of-range indices throw.
 */
package de.torledex.planetwild.android.ui.catalog

class ScreensItemsDefault2(
    private val key: (Screen) -> Any,
    private val items: List<Screen>
) : Function1<Int, Any> {
  operator override fun invoke(index: Int): Any = key(items.get(index))
}
