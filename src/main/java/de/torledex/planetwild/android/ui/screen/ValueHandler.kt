/*
 * One-argument callback that writes to a shared MutableState, where kind chooses the branch.
 */
package de.torledex.planetwild.android.ui.screen

import androidx.compose.runtime.MutableState
import app.mission2.UiMission
import de.torledex.planetwild.updates.UpdatesSheetState

class ValueHandler(
    val state: MutableState<Any?>,
    val kind: Int,
) : (Any?) -> Any? {
    override fun invoke(value: Any?): Any =
        when (kind) {
            0 -> {
                // Kind 0 needs a String argument and stores it as the new state.
                val s = value as String
                state.value = s
                Unit
            }

            else -> {
                // The mission is only checked by the cast, and the state becomes AllReactions
                // whichever mission was passed.
                value as UiMission
                val allReactions: UpdatesSheetState = UpdatesSheetState.AllReactions
                state.value = allReactions
                Unit
            }
        }
}
