/*
 * Turns each WebContent value it receives into the matching WebView load call. WebContentEffect
 * uses it as the collector, so each new content value starts one load.
 */
package de.torledex.planetwild.android.ui

import android.webkit.WebView
import kotlinx.coroutines.flow.FlowCollector

internal class WebContentCollector(
    private val view: WebView,
) : FlowCollector<WebContent> {

    override suspend fun emit(value: WebContent) {
        when (value) {
            is WebContent.Url -> {
                // Extra headers go with this single request.
                view.loadUrl(value.url, value.additionalHttpHeaders)
            }
            is WebContent.Data -> {
                // With a null MIME type, WebView treats the data as text/html.
                view.loadDataWithBaseURL(
                    value.baseUrl,
                    value.data,
                    null,
                    null,
                    value.historyUrl
                )
            }
            is WebContent.Post -> {
                // postData is sent as the raw POST body.
                view.postUrl(value.url, value.postData)
            }
            is WebContent.NavigatorOnly -> {
                // nothing to load
            }
        }
    }
}
