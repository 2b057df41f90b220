/*
 * Serves as a one-argument callback that writes into a shared MutableState: kind 0 stores the
 * argument cast to String, and any other kind stores UpdatesSheetState.AddReaction.
 */
package de.torledex.planetwild.android.ui.screen

import androidx.compose.runtime.MutableState
import de.torledex.planetwild.updates.UpdatesSheetState

internal class StateUpdateFunction(
    private val state: MutableState<Any?>,
    private val kind: Int,
) : (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        when (kind) {
            0 -> {
                state.value = p1 as String
            }
            else -> {
                state.value = UpdatesSheetState.AddReaction
            }
        }
    }
}
