/*
 * A pair change listener that ignores every key and value it receives.
 */
package de.torledex.planetwild.android.ui.screen

import de.torledex.planetwild.android.ui.PairChangeListener

class NoOpEventListener : PairChangeListener {
    override fun onPairChanged(key: String, value: String) {
        // no-op
    }
}
