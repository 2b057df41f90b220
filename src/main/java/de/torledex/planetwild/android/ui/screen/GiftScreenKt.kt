package de.torledex.planetwild.android.ui.screen

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import app.theme.AppTheme as AppTheme2
import de.torledex.planetwild.android.ui.AnimatedMessageText
import de.torledex.planetwild.android.ui.NavigationTopBar
import de.torledex.planetwild.android.ui.PromptDialog
import de.torledex.planetwild.android.ui.WebViewWrapper
import de.torledex.planetwild.gift.LoadState

/** WebView wrapper specifically for the gift claim page.
 *
 * Detects success and session-expired URLs and invokes the corresponding callbacks
 * through [GiftWebViewClient]. */
@Composable
fun GiftScreen(
    url: String?,
    status: LoadState,
    onPageLoadFinish: (String?) -> Unit,
    onDismissClick: () -> Unit,
    onSuccess: () -> Unit,
    onSessionExpire: () -> Unit,
    onErrorDismiss: () -> Unit,
) {
    // Error and expired session share one dialog. Both close through onErrorDismiss.
    if (status == LoadState.ErrorState || status == LoadState.SessionExpiredState) {
        PromptDialog(
            onErrorDismiss,
            stringResource(
                2131820776,
            ),
            stringResource(
                2131820775,
            ),
        )
    }
    // This is called for every status. visible is true only for LoadingState.
    AnimatedMessageText(
        visible = status == LoadState.LoadingState,
        text =
            stringResource(
                2131820781,
            ),
    )
    Scaffold(
        modifier = Modifier.statusBarsPadding(),
        topBar = {
            NavigationTopBar(
                onDismissClick,
                title = stringResource(
                    2131820782,
                ),
            )
        },
        containerColor = AppTheme2.colors.background,
    ) { paddingValues ->
        val modifier = Modifier.fillMaxSize().padding(paddingValues)
        // The client is built once and kept together with the callbacks it was built with.
        val client = remember {
            // Handle navigation triggered from the WebView.
            GiftWebViewClient(onSuccess, onSessionExpire)
        }
        WebViewWrapper(url, onPageLoadFinish, modifier, client)
    }
}

/**
 * Preview with an idle status and a placeholder URL.
 */
@Preview
@Composable
fun GiftScreenPreview() {
    val idle = LoadState.IdleState
    GiftScreen(
        url = "https://google.com",
        status = idle,
        onPageLoadFinish = {},
        onDismissClick = {},
        onSuccess = {},
        onSessionExpire = {},
        onErrorDismiss = {},
    )
}
