/*
 * Maps a list index to the content type of the Screen there. The result may be null.
 */
package de.torledex.planetwild.android.ui.catalog

class ScreensItemsDefault3(
    private val contentType: (Screen) -> Any?,
    private val items: List<Screen>
) : Function1<Int, Any?> {
  operator override fun invoke(index: Int): Any? = contentType(items.get(index))
}
