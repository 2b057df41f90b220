package de.torledex.planetwild.android.ui

import android.content.Context
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.FrameLayout
import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/**
 * Builds the content of a constraints-aware box, sizing the WebView from the space the parent
 * actually offers.
 */
class WebViewLayoutContent(
    val webState: WebViewState,
    val inInspectionMode: Boolean,
    val settings: WebViewSettings?,
    val onInit: (WebView) -> Unit,
    val onUpdate: (WebView) -> Unit,
    val config: BaseWebViewClient,
    val clientFactory: BaseWebChromeClient,
    val createWebView: (Context) -> WebView
) : @Composable BoxWithConstraintsScope.() -> Unit {

    @Composable
    override fun invoke(scope: BoxWithConstraintsScope) {

        val width = if (scope.constraints.hasBoundedWidth) {
            // The incoming constraints have a bounded width, so fill out the available space.
            ViewGroup.LayoutParams.MATCH_PARENT
        } else {
            // The incoming constraints do not have a bounded width.
            ViewGroup.LayoutParams.WRAP_CONTENT
        }

        val height = if (scope.constraints.hasBoundedHeight) {
            // The incoming constraints have a bounded height, so fill out the available space.
            ViewGroup.LayoutParams.MATCH_PARENT
        } else {
            // The incoming constraints do not have a bounded height.
            ViewGroup.LayoutParams.WRAP_CONTENT
        }

        // Under unbounded constraints, such as a vertically scrolling column, MATCH_PARENT has no
        // finite size to fill, so WRAP_CONTENT is used on that axis.
        val layoutParams = FrameLayout.LayoutParams(width, height)

        // The modifier is left empty because sizing is carried entirely by layoutParams.
        WebViewContent(
            webState = webState,
            layoutParams = layoutParams,
            webViewModifier = Modifier,
            inInspectionMode = inInspectionMode,
            settings = settings,
            onInit = onInit,
            onUpdate = onUpdate,
            config = config,
            factory = clientFactory,
            createWebView = createWebView
        )

    }
}
