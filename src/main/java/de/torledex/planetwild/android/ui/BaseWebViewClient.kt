package de.torledex.planetwild.android.ui

import android.graphics.Bitmap
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient

/**
 * WebView client that reports the page's loading state, its errors and its history to the
 * [WebViewState] and [WebViewSettings] the WebView composable hands it. Subclasses decide which
 * URLs the WebView loads.
 */
open class BaseWebViewClient : WebViewClient() {
    lateinit var webState: WebViewState
    lateinit var settings: WebViewSettings

    override fun onPageStarted(view: WebView, url: String?, favicon: Bitmap?) {
        super.onPageStarted(view, url, favicon)
        // A new page starts with no errors of its own.
        webState.downloadState = DownloadState.Loading(0f)
        webState.records.clear()
    }

    override fun onPageFinished(view: WebView, url: String?) {
        super.onPageFinished(view, url)
        webState.downloadState = DownloadState.Finished
    }

    override fun doUpdateVisitedHistory(view: WebView, url: String?, isReload: Boolean) {
        super.doUpdateVisitedHistory(view, url, isReload)
        settings.captureBackPresses = view.canGoBack()
    }

    override fun onReceivedError(view: WebView, request: WebResourceRequest?, error: WebResourceError?) {
        super.onReceivedError(view, request, error)
        if (error != null) {
            webState.records.add(WebResourceRecord(request, error))
        }
    }
}
