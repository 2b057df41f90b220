/*
 * Serves as a DisposableEffect body. When enabled, it hides the keyboard if a controller is given
 * and clears focus if clearFocus is set, then returns a result whose dispose does nothing.
 */
package de.torledex.planetwild.android.ui

import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.platform.SoftwareKeyboardController

class DisposableFocusEffect(
    val enabled: Boolean,
    val keyboard: SoftwareKeyboardController?,
    val clearFocus: Boolean,
    val focusManager: FocusManager,
) : Function1<DisposableEffectScope, DisposableEffectResult> {
    override fun invoke(scope: DisposableEffectScope): DisposableEffectResult {
        if (enabled) {
            keyboard?.let { it.hide() }
            // Passing false means focus is cleared without forcing it away from a child that
            // refuses to release it.
            if (clearFocus) focusManager.clearFocus(false)
        }
        return EmptyDisposable()
    }
}
