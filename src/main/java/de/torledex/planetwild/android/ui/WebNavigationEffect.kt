/*
 * Runs the navigator's event handling against the WebView in a coroutine that restarts when either
 * key changes.
 */
package de.torledex.planetwild.android.ui

import android.webkit.WebView
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect

@Composable
internal fun WebNavigationEffect(navigator: WebViewNavigator, view: WebView) {
    LaunchedEffect(view, navigator) {
        // The effect stays active for as long as this call suspends, and it is cancelled when the
        // effect leaves composition.
        navigator.handleNavigationEvents(view)
    }
}
