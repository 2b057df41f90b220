/*
 * This disposal result has no cleanup, for effects that leave nothing to undo.
 */
package de.torledex.planetwild.android.ui

import androidx.compose.runtime.DisposableEffectResult

class EmptyDisposable : DisposableEffectResult {
    override fun dispose() {
    }
}
