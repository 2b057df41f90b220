package de.torledex.planetwild.android.ui.screen

import android.webkit.WebResourceRequest
import android.webkit.WebView
import de.torledex.planetwild.android.ui.BaseWebViewClient

/** WebView client that listens for gift success and expired-session URLs. */
class GiftWebViewClient(
    val onSuccess: () -> Unit,
    val onSessionExpire: () -> Unit,
) : BaseWebViewClient() {
    /**
     * Both checks match by substring, so extra query or fragment text still matches. A matched URL
     * is consumed and not loaded. A null request falls through to false.
     */
    override fun shouldOverrideUrlLoading(
        view: WebView?,
        request: WebResourceRequest?,
    ): Boolean {
        // Success callback fires when navigation reaches the success page.
        if (request
                ?.url
                ?.toString()
                ?.contains("https://gifts.example/app/gift/success") == true
        ) {
            onSuccess()
            return true
        }

        // An expired token is reported to the caller.
        if (request
                ?.url
                ?.toString()
                ?.contains("https://gifts.example/app/gift/token-expired") == true
        ) {
            onSessionExpire()
            return true
        }

        // All other URLs are loaded normally by the WebView.
        return false
    }
}
