/*
 * Shows a payment page in a web view under a top bar whose dismiss action goes to onDismissClick.
 * The caller supplies the URL and the SubscriptionLoadState, which decides whether an error dialog
 * or a loading message is shown alongside the page. Finished page loads are forwarded through
 * onPageLoadFinish, and reaching the success redirect URL invokes onSuccess.
 */
package de.torledex.planetwild.android.ui.screen

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier

import app.theme.AppTheme
import androidx.compose.ui.res.stringResource as string
import androidx.compose.ui.tooling.preview.Preview
import de.torledex.planetwild.android.R
import de.torledex.planetwild.android.ui.AnimatedMessageText
import de.torledex.planetwild.android.ui.NavigationTopBar
import de.torledex.planetwild.android.ui.PromptDialog
import de.torledex.planetwild.android.ui.RedirectWebViewClient
import de.torledex.planetwild.android.ui.WebViewWrapper
import de.torledex.planetwild.payment.SubscriptionLoadState

@Composable
fun PaymentScreen(
    url: String?,
    status: SubscriptionLoadState,
    onPageLoadFinish: (url: String?) -> Unit,
    onDismissClick: () -> Unit,
    onSuccess: () -> Unit,
    onErrorDismiss: () -> Unit,
) {
    when (status) {
        // The dialog stays up for as long as the status remains Error. Dismissing it only calls
        // onErrorDismiss, so the caller has to change the status for the dialog to go away.
        SubscriptionLoadState.Error -> {
            PromptDialog(
                onDismissRequest = onErrorDismiss,
                title = string(R.string.payment_error_title),
                message = string(R.string.payment_error_text),
            )
        }

        else -> {}
    }

    // Shown only while the status is Loading; Idle, Error and any other state hide it.
    AnimatedMessageText(
        visible = status == SubscriptionLoadState.Loading,
        text = string(R.string.im_loading),
    )

    Scaffold(
        modifier = Modifier.navigationBarsPadding(),
        topBar = { NavigationTopBar(onDismissClick) },
        containerColor = AppTheme.colors.background,
        content = { innerPadding ->
            // The client reports success once the web view reaches the success redirect
            val client = remember {
                // remember with no keys builds this client once, so it keeps the onSuccess
                // captured on first composition even if later recompositions pass a different
                // lambda.
                RedirectWebViewClient(
                    "https://planetwild.com/app/payment-update/success",
                    { onSuccess() },
                    null,
                    null,
                )
            }
            WebViewWrapper(
                url = url,
                onPageLoadFinish = onPageLoadFinish,
                client = client,
                modifier =
                    Modifier
                        .fillMaxSize()
                        .padding(innerPadding),
            )
        },
    )
}

@Preview
@Composable
fun PaymentScreenPreview() {
    // Idle shows neither the error dialog nor the loading text, and every callback is a no-op.
    PaymentScreen("https://google.com", SubscriptionLoadState.Idle, {}, {}, {}, {})
}
