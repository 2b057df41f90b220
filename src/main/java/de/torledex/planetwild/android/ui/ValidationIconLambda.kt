/*
 * Builds a trailing-icon slot that shows a valid or an error drawable by validation state, and
 * nothing while the state is Empty or Focused.
 */
package de.torledex.planetwild.android.ui

import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import de.torledex.planetwild.android.R
import androidx.compose.runtime.State as ComposeState

/**
 * Reading state.value inside the lambda makes the slot recompose when the state changes.
 */
fun validationIconLambda(state: ComposeState<State>): @Composable () -> Unit = {
    when (state.value) {
        State.Empty, State.Focused -> {
        }

        State.Valid -> {
            Icon(painterResource(R.drawable.ic_private_token_valid), contentDescription = null)
        }

        State.Error -> {
            Icon(painterResource(R.drawable.ic_private_token_error), contentDescription = null)
        }
    }
}
