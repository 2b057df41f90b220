package de.torledex.planetwild.android.ui

import android.os.Bundle
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshotFlow
import androidx.compose.runtime.snapshots.SnapshotStateList

/**
 * State of one WebView: the content it shows, how far the current page has loaded, the errors
 * received for it, and the view itself once the WebView composable has made it.
 */
class WebViewState(webContent: WebContent) {
    // A new value is loaded into the view in place of the current page.
    var webContent: WebContent by mutableStateOf(webContent)

    var downloadState: DownloadState by mutableStateOf(DownloadState.Initializing)

    val records: SnapshotStateList<WebResourceRecord> = mutableStateListOf()

    val web: MutableState<WebView?> = mutableStateOf(null)

    // The saved state of an earlier view, given to the next view made for this state.
    private var savedState: Bundle? = null

    constructor(bundle: Bundle) : this(WebContent.NavigatorOnly) {
        savedState = bundle
    }

    suspend fun loadContent(view: WebView) {
        savedState?.let { view.restoreState(it) }
        savedState = null
        snapshotFlow { webContent }.collect(WebContentCollector(view))
    }
}

/** What a WebView loads. */
sealed class WebContent {
    data class Url(val url: String, val additionalHttpHeaders: Map<String, String> = emptyMap()) : WebContent()

    data class Data(val data: String, val baseUrl: String? = null, val historyUrl: String? = null) : WebContent()

    class Post(val url: String, val postData: ByteArray) : WebContent()

    // Only the saved history is shown, nothing new is loaded.
    data object NavigatorOnly : WebContent()
}

/** An error the WebView received, with the request it concerns. */
class WebResourceRecord(val request: WebResourceRequest?, val error: WebResourceError)
