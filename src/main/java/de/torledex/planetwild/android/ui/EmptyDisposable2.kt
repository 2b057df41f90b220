package de.torledex.planetwild.android.ui

import androidx.compose.runtime.DisposableEffectResult

// Disposable effect result that has nothing to clean up.
class EmptyDisposable2(): DisposableEffectResult {
    /**
     * There is nothing to release, so disposal does nothing.
     */
    override fun dispose() {

    }
}
