/*
 * Disposable-effect body written as a function object: each time the effect starts, it writes
 * index into the state the caller owns, so every reader of that state sees the reset value.
 */
package de.torledex.planetwild.android.ui

import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.runtime.MutableIntState

/**
 * Stores [index] in [state] when the effect starts.
 */
class IndexResetEffect(
    val index: Int,
    val state: MutableIntState,
) : (DisposableEffectScope) -> DisposableEffectResult {
    override fun invoke(scope: DisposableEffectScope): DisposableEffectResult {
        state.intValue = index
        return EmptyDisposable()
    }
}
