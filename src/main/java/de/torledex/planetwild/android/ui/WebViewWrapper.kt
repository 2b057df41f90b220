package de.torledex.planetwild.android.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalInspectionMode
import de.torledex.planetwild.android.ui.WebContent.Url as WebContent

/**
 * This component represents a WebView in Compose.
 * It provides an easy way to show contents in an WebView.
 * Nothing is shown while [url] is null.
 *
 * @param url content to be loaded in this WebView
 * @param onPageLoadFinish function to be called when loading has finished; it receives the recorded errors
 * joined by line breaks if one of them concerns the main frame, otherwise null
 * @param modifier [Modifier] to be applied to this WebView
 * @param client [BaseWebViewClient] custom client that will be provided with events
 */
@Composable
fun WebViewWrapper(
    url: String?,
    onPageLoadFinish: (String?) -> Unit,
    modifier: Modifier = Modifier,
    client: BaseWebViewClient = remember {
        BaseWebViewClient()
    },
) {
    if (url != null) {
        // The state is remembered once, but its content is reassigned on every recomposition, so a
        // new url string replaces the page without recreating the state.
        val webState = remember { WebViewState(WebContent(url, mapOf())) }.apply {
            webContent = WebContent(url, mapOf())
        }

        val downloadState = webState.downloadState

        val records = webState.records

        val isPreview = LocalInspectionMode.current

        LaunchedEffect(downloadState, records) {
            // Nothing is reported while loading is still in progress. The effect reruns whenever
            // the download state or the records change.
            if (webState.downloadState !is DownloadState.Finished) return@LaunchedEffect

            // Errors are only reported if one of them concerns the main frame. All records are
            // then joined, subframe ones included. With no records this passes null.
            val mainFrameRecord = webState.records
                .firstOrNull { it.request?.isForMainFrame == true }

            onPageLoadFinish(
                if (mainFrameRecord != null) {
                    webState.records.joinToString(
                        separator = "\n",
                        transform = { record ->
                            "Code: ${record.error.errorCode}, Description: ${record.error.description}"
                        },
                    )
                } else null
            )
        }

        WebViewBox(
            webState,
            modifier,
            false,
            onCreated = { webView ->
                if (!isPreview) webView.settings.javaScriptEnabled = true
            },
            client = client,
        )
    }
}
