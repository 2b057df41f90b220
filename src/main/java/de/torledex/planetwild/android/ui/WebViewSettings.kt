package de.torledex.planetwild.android.ui

import android.webkit.WebView
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import kotlinx.coroutines.CoroutineScope

/**
 * Navigation settings of one WebView, tied to the composition's scope: back presses go to the
 * page's history while it has one.
 */
class WebViewSettings(private val coroutineScope: CoroutineScope) {
    var captureBackPresses: Boolean by mutableStateOf(false)

    // A view restored from saved state already has a history, before any page is visited.
    suspend fun handleEvents(view: WebView) {
        captureBackPresses = view.canGoBack()
    }
}
