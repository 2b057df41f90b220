/*
 * Clears a shared Boolean state flag when its disposable effect leaves composition.
 */
package de.torledex.planetwild.android.ui

import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.MutableState

class ResetFlagDisposable(val state: MutableState<Boolean>) : DisposableEffectResult {
    override fun dispose() {
        state.value = false
    }
}
