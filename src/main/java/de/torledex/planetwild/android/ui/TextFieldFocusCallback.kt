package de.torledex.planetwild.android.ui

import androidx.compose.runtime.MutableState

/**
 * Passes the new value to [onValueChange], then marks the field as focused.
 */
class TextFieldFocusCallback(
    val onValueChange: (String) -> Unit,
    val focusState: MutableState<State>
) : (String) -> Unit
 {

   override fun invoke(p1: String) {
        // The value is passed on before focus is set, and focus is set on every call.
        onValueChange(p1)
       focusState.value = State.Focused
    }
}
