/*
 * A stateless singleton that passes every semantics receiver to q_2.i, the same call
 * ScreenCallbacks makes for type 0.
 */
package de.torledex.planetwild.android.ui.screen

import androidx.compose.ui.semantics.SemanticsPropertyReceiver

object SemanticsInitializer : (SemanticsPropertyReceiver) -> Unit {
    override fun invoke(semantics: SemanticsPropertyReceiver) {
        androidx.compose.ui.semantics.q_2.i(semantics)
    }
}
