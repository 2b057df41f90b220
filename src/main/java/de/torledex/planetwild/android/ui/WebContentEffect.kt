/*
 * Loads each new state.content into the WebView, and restarts the collection when the view or the
 * state object changes.
 */
package de.torledex.planetwild.android.ui

import android.webkit.WebView
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.snapshotFlow

@Composable
internal fun WebContentEffect(
    state: WebViewState,
    wv: WebView,
)
{
    LaunchedEffect(wv, state) {
        // snapshotFlow emits the current value first and then only values that differ, so setting
        // equal content again loads nothing.
        snapshotFlow { state.content }.collect(WebContentCollector(wv))
    }
}
