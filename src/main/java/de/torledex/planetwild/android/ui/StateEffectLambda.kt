package de.torledex.planetwild.android.ui

import androidx.compose.runtime.MutableState

/**
 * Either a disposable effect body on [state] (kind 0) or a callback that stores a new value in it.
 */
class StateEffectLambda(
    val state: MutableState<String>,
    val kind: Int,
) : (Any?) -> Any {
    /**
     * Kind 0 ignores arg. Any other kind expects a String, and a null or non-String arg throws.
     */
    override fun invoke(arg: Any?): Any =
        when (kind) {
            0 -> StateDisposeResult(state)
            else -> {
                state.value = arg as String
                Unit
            }
        }
}
