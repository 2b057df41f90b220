/*
 * A function object that ignores its Screen and always returns null.
 */
package de.torledex.planetwild.android.ui.catalog

object ScreensItemsDefault1 : Function1<Screen, Void?> {
  override fun invoke(item: Screen): Void? {
    return null
  }
}
