/*
 * Shows a URL in a full-size WebView under a top bar whose navigation icon calls onDismissClick.
 * If page loading finishes with a non-null error, a dialog appears; dismissing it hides the dialog
 * and calls onErrorDismiss. Link handling goes through an UrlInterceptingWebViewClient built with
 * onUrlClick.
 */
package de.torledex.planetwild.android.ui.screen

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import de.torledex.planetwild.android.R
import de.torledex.planetwild.android.ui.PromptDialog as ConfirmDialog
import de.torledex.planetwild.android.ui.NavigationTopBar
import de.torledex.planetwild.android.ui.WebViewWrapper
import app.theme.AppTheme2

/**
 * The preview renders the screen with a fixed URL and no-op callbacks.
 */
@Composable
@Preview
fun previewWebPage() = showWebPage(
    url = "https://www.webpage.example",
    onDismissClick = {},
    onErrorDismiss = {},
    onUrlClick = {}
)

@Composable
internal fun showWebPage(
    url: String,
    onDismissClick: () -> Unit,
    onErrorDismiss: () -> Unit,
    onUrlClick: (String) -> Unit
) {

    // The web client is remembered without keys, so it is built once with the first onUrlClick; a
    // different lambda passed on later recompositions does not reach it.
    Scaffold(
        modifier = Modifier.fillMaxSize(),
        containerColor = AppTheme2.colors.background,
        topBar = {
            NavigationTopBar(
                onNavigationIconClick = onDismissClick,
            )
        },
        content = { innerPadding ->
            var showConnectionErrorDialog: Boolean by remember { mutableStateOf(false) }
            if (showConnectionErrorDialog) {
                // The flag lives in remembered state, so the dialog survives recomposition; a
                // later successful load does not clear it, and only dismissal does.
                ConfirmDialog(
                    onDismissRequest = {
                        showConnectionErrorDialog = false
                        onErrorDismiss()
                    },
                    title = stringResource(R.string.webview_error_title),
                    message = stringResource(R.string.webview_error_body)
                )
            }
            WebViewWrapper(
                url = url,
                onPageLoadFinish = { error -> if (error != null) showConnectionErrorDialog = true },
                modifier = Modifier
                    .fillMaxSize()
                    .padding(innerPadding),
                client = remember { UrlInterceptingWebViewClient(onUrlClick) }
            )
        }
    )
}
