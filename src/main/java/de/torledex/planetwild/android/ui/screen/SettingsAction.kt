/*
 * No-argument callback over one shared MutableState, where kind selects which settings state it
 * resets.
 */
package de.torledex.planetwild.android.ui.screen

import androidx.compose.runtime.MutableState
import de.torledex.planetwild.settings.LogoutState
import de.torledex.planetwild.settings.VersionState

class SettingsAction(
    val state: MutableState<Any?>,
    val kind: Int,
) : () -> Any {
    override fun invoke(): Any =
        when (kind) {
            0 -> {
                // Only a pending logout confirmation is cleared, and any other value is left as it
                // is.
                if (state.value == LogoutState.LogoutConfirmationPending) {
                    state.value = LogoutState.Idle
                }
                Unit
            }

            else -> {
                // Every kind other than 0 lands here and overwrites whatever the state holds.
                val idle = VersionState.Idle
                state.value = idle
                Unit
            }
        }
}
