/*
 * Lets the WebView load its first page and any redirects itself, then passes every later
 * non-redirect navigation to onUrlClick and cancels it by returning true.
 */
package de.torledex.planetwild.android.ui.screen

import android.webkit.WebResourceRequest
import android.webkit.WebView
import de.torledex.planetwild.android.ui.BaseWebViewClient

class UrlInterceptingWebViewClient(private val onUrlClick: (url: String) -> Unit) : BaseWebViewClient() {
    /**
     * This flag is cleared by the first onPageFinished and never set back, so only navigations
     * before that first finish pass through.
     */
    private var pageLoading = true

    override fun onPageFinished(view: WebView, url: String?) {
        super.onPageFinished(view, url)
        pageLoading = false
    }

    override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
       val uri = request?.url
       return when {
           request?.isRedirect ?: false -> false
           pageLoading -> false
           else -> {
               // If the request or its url is null, no callback runs, but the load is still
               // cancelled.
               uri?.toString()?.let(onUrlClick)
               true
           }
       }
    }
}
