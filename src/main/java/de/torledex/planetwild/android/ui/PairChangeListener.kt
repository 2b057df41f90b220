/*
 * A fun interface, so a lambda taking current and pair strings can implement it.
 */
package de.torledex.planetwild.android.ui

fun interface PairChangeListener {
    fun onPairChanged(current: String, pair: String)
}
