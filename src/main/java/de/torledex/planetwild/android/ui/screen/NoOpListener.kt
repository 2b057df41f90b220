/*
 * Implements PairChangeListener with an empty callback, so no pair update changes anything.
 */
package de.torledex.planetwild.android.ui.screen

import de.torledex.planetwild.android.ui.PairChangeListener

class NoOpListener : PairChangeListener {
    // Both values are ignored
    override fun onPairChanged(t: String, u: String) {
    }
}
