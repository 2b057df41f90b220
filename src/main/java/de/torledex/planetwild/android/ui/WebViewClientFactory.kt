package de.torledex.planetwild.android.ui

import android.webkit.WebChromeClient
import android.webkit.WebView

/** Chrome client that reports the page's loading progress to the [WebViewState]. */
open class WebViewClientFactory : WebChromeClient() {
    lateinit var webState: WebViewState

    override fun onProgressChanged(view: WebView, newProgress: Int) {
        super.onProgressChanged(view, newProgress)
        // A finished page keeps its state until the next one starts.
        if (webState.downloadState is DownloadState.Finished) return
        webState.downloadState = DownloadState.Loading(newProgress / 100f)
    }
}
