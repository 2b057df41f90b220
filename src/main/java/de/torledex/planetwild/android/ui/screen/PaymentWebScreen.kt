/*
 * Shows the payment page in a web view under a titled top bar. A caller-supplied PaymentLoadState
 * chooses whether an error prompt or a loading message is layered on top. The web view reports
 * each finished page load upward through onPageLoadFinish with a nullable string, and the caller
 * is expected to update status from it. The preview renders the screen idle with a fixed URL.
 */
package de.torledex.planetwild.android.ui.screen

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import de.torledex.planetwild.android.R
import de.torledex.planetwild.android.ui.AnimatedMessageText
import de.torledex.planetwild.android.ui.NavigationTopBar
import de.torledex.planetwild.android.ui.PromptDialog
import de.torledex.planetwild.android.ui.WebViewWrapper
import de.torledex.planetwild.payment.PaymentLoadState
import app.theme.AppTheme as AppTheme2

@Composable
internal fun PaymentWebContent(
    url: String?,
    status: PaymentLoadState,
    onPageLoadFinish: (String?) -> Unit,
    onErrorDismiss: () -> Unit,
    onUpClick: () -> Unit,
) {
    // Uses the same error title and text strings as the account screens, so a failed payment load
    // shows the generic account error.
    if (status == PaymentLoadState.Error) {
        PromptDialog(
            onDismissRequest = onErrorDismiss,
            title = stringResource(R.string.database_general_error_title),
            message = stringResource(R.string.account_general_error_text),
        )
    }

    AnimatedMessageText(
        status == PaymentLoadState.Loading,
        stringResource(R.string.payment_loading_webview_text),
    )

    // statusBarsPadding on the Scaffold keeps the top bar below the system status bar, and
    // innerPadding is passed to the web view so the page does not sit under the bar.
    Scaffold(
        modifier = Modifier.statusBarsPadding(),
        topBar = {
            NavigationTopBar(
                onNavigationIconClick = onUpClick,
                title = stringResource(R.string.home_pay_tab_text),
            )
        },
        containerColor = AppTheme2.colors.background,
    ) { innerPadding ->
        WebViewWrapper(
            url = url,
            onPageLoadFinish = onPageLoadFinish,
            modifier = Modifier
                .fillMaxSize()
                .padding(innerPadding),
        )
    }
}

@Preview(showBackground = true)
@Composable
fun PaymentWebScreenPreview() {
    PaymentWebContent(
        url = "https://google.com",
        status = PaymentLoadState.Idle,
        onPageLoadFinish = {},
        onErrorDismiss = {},
        onUpClick = {},
    )
}
