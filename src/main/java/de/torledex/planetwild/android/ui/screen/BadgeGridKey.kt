/*
 * Gives each grid index a key by passing the index and its items entry to key.
 */
package de.torledex.planetwild.android.ui.screen

class BadgeGridKey(
    private val key: (Int, Any?) -> Any?,
    private val items: List<Any?>,
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? = key.invoke(index, items[index])
}
