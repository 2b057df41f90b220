/*
 * Hosts an Android WebView inside Compose and ties it to a WebViewState holder. WebViewBox turns
 * its constraints into layout params and delegates to WebView. WebView hands the state to both
 * clients, creates the view once and stores it in the state. The view then drives effects for
 * settings events and content loading. A list saver keeps the view's history in a Bundle.
 */
package de.torledex.planetwild.android.ui

import android.content.Context
import android.os.Bundle
import android.webkit.WebView
import android.widget.FrameLayout
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.listSaver
import androidx.compose.ui.Modifier
import androidx.compose.ui.viewinterop.AndroidView

/**
 * This is the index of the single Bundle in the saver's list, and save and restore must agree on
 * it.
 */
const val defaultIndex = 0

/**
 * When no view exists yet, an empty Bundle is still saved, so restore always finds an item at
 * index 0.
 */
private val webViewSaver =
    listSaver<WebViewState, Any>(
        save = { state ->
            val bundle = Bundle()
            state.web.value?.saveState(bundle)
            listOf(bundle)
        },
        restore = { item ->
            WebViewState(item[defaultIndex] as Bundle)
        }
    )

@Composable
fun WebView(
    webState: WebViewState,
    params: FrameLayout.LayoutParams,
    modifier: Modifier,
    backEnabled: Boolean,
    settings: WebViewSettings,
    onCreated: (WebView) -> Unit,
    onDispose: (WebView) -> Unit,
    client: BaseWebViewClient,
    clientFactory: WebViewClientFactory,
    onBack: ((Context) -> WebView)?
) {
    // This is null on the first composition, so the effects are skipped until the factory below
    // stores the created view in the state.
    val webView = webState.web.value

    // Back presses are consumed only when both the caller and the settings allow it, and with no
    // view yet a press is swallowed without navigating.
    BackHandler(backEnabled && settings.captureBackPresses) {
        webView?.goBack()
    }

    webView?.let { wv ->
        LaunchedEffect(wv, settings) {
            settings.handleEvents(wv)
        }

        // This effect is keyed on the state instance, so passing a new state reloads content into
        // the same view.
        LaunchedEffect(wv, webState) {
            webState.loadContent(wv)
        }
    }

    // These are assigned on every recomposition, before the view exists, so the clients always see
    // the current state and settings.
    client.webState = webState
    client.settings = settings
    clientFactory.webState = webState

    AndroidView(
        factory = { context ->
            (onBack?.invoke(context) ?: WebView(context)).apply {
                // onCreated runs before layout params and clients are set, and a plain new WebView
                // is built only when onBack is null.
                onCreated(this)
                layoutParams = params
                webChromeClient = clientFactory
                webViewClient = client
            }.also { webState.web.value = it }
        },
        modifier = modifier,
        onRelease = { onDispose(it) }
    )
}


@Composable
fun WebViewBox(
    webState: WebViewState,
    modifier: Modifier,
    backEnabled: Boolean = true,
    settings: WebViewSettings = run {
        // By default, the settings are bound to this composition's coroutine scope and are
        // remembered so they survive recomposition.
        val coroutineScope = rememberCoroutineScope()
        remember(coroutineScope) { WebViewSettings(coroutineScope) }
    },
    onCreated: (WebView) -> Unit,
    onDispose: (WebView) -> Unit = {},
    client: BaseWebViewClient,
    clientFactory: WebViewClientFactory = remember {
        WebViewClientFactory()
    },
    onBack: ((Context) -> WebView)? = null
) {
    BoxWithConstraints(modifier) {
        // fixed constraints fill the parent, loose ones wrap the content
        val width =
            if (constraints.hasFixedWidth) FrameLayout.LayoutParams.MATCH_PARENT
            else FrameLayout.LayoutParams.WRAP_CONTENT
        val height =
            if (constraints.hasFixedHeight) FrameLayout.LayoutParams.MATCH_PARENT
            else FrameLayout.LayoutParams.WRAP_CONTENT

        WebView(
            webState = webState,
            params = FrameLayout.LayoutParams(width, height),
            modifier = Modifier,
            backEnabled = backEnabled,
            settings = settings,
            onCreated = onCreated,
            onDispose = onDispose,
            client = client,
            clientFactory = clientFactory,
            onBack = onBack
        )
    }
}
