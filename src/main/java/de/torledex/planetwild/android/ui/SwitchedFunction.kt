/*
 * Implements one function object whose behaviour is chosen by kind. Kind 0 passes a MutableState
 * and a completion throwable to onSheetJobCompletion. Kind 1 writes an accessibility description
 * from a MilestoneMissions card. Any other kind returns the list element at the given index.
 */
package de.torledex.planetwild.android.ui

import androidx.compose.runtime.MutableState
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.contentDescription
import de.torledex.planetwild.updates.UpdateCard

class SwitchedFunction(private val kind: Int, private val target: Any?) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? = when (kind) {
        // The nullable cast accepts a null throwable.
        0 -> onSheetJobCompletion(target as MutableState<*>, p1 as Throwable?)
        1 -> {
            val semantics = p1 as SemanticsPropertyReceiver
            val milestone = target as UpdateCard.MilestoneMissions
            // A body of "Trail" with 3 missions yields "Trail 3 missions".
            semantics.contentDescription = "${milestone.body} ${milestone.numberOfMissions} missions"
            Unit
        }
        else -> {
            // An index outside the list throws IndexOutOfBoundsException.
            val index = p1 as Int
            (target as List<*>)[index]
        }
    }
}
