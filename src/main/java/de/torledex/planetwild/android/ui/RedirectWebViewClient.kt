package de.torledex.planetwild.android.ui

import android.webkit.WebResourceRequest
import android.webkit.WebView

/**
 * Reports navigations to the success URL and to the optional cancel URL instead of loading them.
 */
class RedirectWebViewClient(
    private val successUrlPrefix: String,
    private val onSuccess: (url: String) -> Unit,
    private val cancelUrl: String?,
    private val onCancel: (() -> Unit)?,
) : BaseWebViewClient() {

    /**
     * Returning true stops the WebView from loading the URL. Matching is by substring, and the
     * success check runs first.
     */
    override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
        val url = request?.url?.toString()
        if (url?.contains(successUrlPrefix) == true) {
            onSuccess(url)
            return true
        } else if (cancelUrl != null && url != null && url.contains(cancelUrl)) {
            // With a cancel URL but no onCancel, the URL is still blocked and nothing is reported.
            onCancel?.invoke()
            return true
        }
        return false
    }
}
