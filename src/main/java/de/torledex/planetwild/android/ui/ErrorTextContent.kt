/*
 * Builds a composable slot that shows the text only while the observed state reads State.Error and
 * the text is non-empty.
 */
package de.torledex.planetwild.android.ui

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

internal fun ErrorTextContent(
    text: String?,
    state: androidx.compose.runtime.State<State>
): @Composable () -> Unit = {
    if (text != null && text.isNotEmpty() && state.value == State.Error) {
        Text(
            text = text
        )
    }
}
