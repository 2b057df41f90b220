/*
 * Fits span to the two-argument span form. spanFor looks up the items entry, calls span and
 * unwraps the result's a field, which invoke wraps again in c_2.
 */
package de.torledex.planetwild.android.ui.screen

class BadgeGridSpan(
    private val span: (androidx.compose.foundation.lazy.grid.l_2, Int, Any?) -> Any?,
    private val items: List<Any?>,
) : (Any?, Any?) -> Any? {
    override fun invoke(p1: Any?, p2: Any?): Any? {
        val value = spanFor(p1 as androidx.compose.foundation.lazy.grid.l_2, (p2 as Number).toInt())
        return androidx.compose.foundation.lazy.grid.c_2(value)
    }

    fun spanFor(grid: androidx.compose.foundation.lazy.grid.l_2, index: Int): Long {
        val value = span.invoke(grid, index, items[index])
        // Throws ClassCastException if span returns anything other than c_2.
        return (value as androidx.compose.foundation.lazy.grid.c_2).a
    }
}
