/*
 * Gives every index a null type after reading items at it.
 */
package de.torledex.planetwild.android.ui.screen

class BadgeGridType(private val items: List<Any?>) : (Int) -> Any? {
    override fun invoke(p1: Int): Any? {
        items[p1]
        return null
    }
}
