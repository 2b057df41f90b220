/*
 * Suspends for 200 ms, then asks the given requester to take focus.
 */
package de.torledex.planetwild.android.ui.screen

import androidx.compose.ui.focus.FocusRequester
import kotlinx.coroutines.delay

private suspend fun focusAfterDelay(focusRequester: FocusRequester) {
    delay(200)
    focusRequester.requestFocus()
}
