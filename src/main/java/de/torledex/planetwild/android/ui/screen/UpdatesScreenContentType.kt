package de.torledex.planetwild.android.ui.screen

import de.torledex.planetwild.updates.UpdateCard

/**
 * Maps a list index to the content type of the update card at that index.
 */
class UpdatesScreenContentType(
  private val contentType: (UpdateCard) -> Any?,
  private val items: List<UpdateCard>,
) : (Int) -> Any? {
  /**
   * index must lie within items; a null content type is passed through unchanged.
   */
  override fun invoke(index: Int): Any? = contentType(items[index])
}
