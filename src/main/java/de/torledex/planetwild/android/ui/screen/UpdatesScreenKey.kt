package de.torledex.planetwild.android.ui.screen

import de.torledex.planetwild.updates.UpdateCard

/**
 * Maps a list index to the key of the update card at that index.
 */
class UpdatesScreenKey(
  private val key: (UpdateCard) -> Any,
  private val items: List<UpdateCard>,
) : (Int) -> Any {
  /**
   * index must lie within items, otherwise items[index] throws before key is called.
   */
  override operator fun invoke(index: Int): Any = key(items[index])
}
