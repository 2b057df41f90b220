/*
 * Lays out the subscription payment screen from a single PaymentScreenState. The state decides
 * whether the error dialog and the loading message show, and it is also passed to the status
 * banner. The payment page is a web view inside a Scaffold with a navigation top bar. The web
 * view's client reports the success and session-expiry redirects through the caller's callbacks.
 * All state lives with the caller; this composable only reads status and forwards events.
 */
package de.torledex.planetwild.android.ui.screen

import android.widget.Toast
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import de.torledex.planetwild.android.R
import de.torledex.planetwild.android.ui.AnimatedMessageText
import de.torledex.planetwild.android.ui.NavigationTopBar
import de.torledex.planetwild.android.ui.PromptDialog
import de.torledex.planetwild.android.ui.RedirectWebViewClient
import de.torledex.planetwild.android.ui.SubscriptionStatusBanner
import de.torledex.planetwild.android.ui.WebViewWrapper
import de.torledex.planetwild.model.subscription.SubscriptionPlan
import de.torledex.planetwild.payment.PaymentScreenState
import kotlin.time.Duration.Companion.seconds
import kotlinx.coroutines.delay
import app.theme.AppTheme

@Composable
fun PaysheetScreen(
    plan: SubscriptionPlan?,
    url: String?,
    status: PaymentScreenState,
    onDismissClick: () -> Unit,
    onSuccess: (String) -> Unit,
    onPageLoadFinish: (String?) -> Unit,
    onSessionExpire: () -> Unit,
    onErrorDismiss: () -> Unit,
    onContinueClick: () -> Unit,
) {
    // Error and SessionExpired share one dialog. It is shown from status alone, so it stays up
    // until the caller moves status to another state.
    if (status == PaymentScreenState.Error || status == PaymentScreenState.SessionExpired) {
        PromptDialog(
            onDismissRequest = onErrorDismiss,
            title = stringResource(R.string.paysheet_error_title),
            message = stringResource(R.string.paysheet_error_text),
        )
    }

    // The title message is visible only while status is Loading; every other state hides it.
    AnimatedMessageText(
        text = stringResource(R.string.paysheet_title),
        visible = (status == PaymentScreenState.Loading),
    )

    SubscriptionStatusBanner(
        plan,
        status,
        onContinueClick,
    )

    Scaffold(
        modifier = Modifier.statusBarsPadding(),
        topBar = {
            NavigationTopBar(
                onNavigationIconClick = onDismissClick,
                title = stringResource(R.string.paysheet_text),
            )
        },
        containerColor = AppTheme.colors.backgroundPrimary
    ) { contentPadding ->
        val modifier = Modifier
            .fillMaxSize()
            .padding(contentPadding)
        // remember has no keys, so the client is built once and keeps the onSuccess and
        // onSessionExpire lambdas from the first composition. Lambdas passed on later
        // recompositions do not reach it.
        val webViewClient = remember {
            RedirectWebViewClient(
                onSuccess = onSuccess,
                cancelUrl = "https://subscriptions.example/app/subscription/token-expired",
                onCancel = onSessionExpire,
                successUrlPrefix = "https://subscriptions.example/app/subscription/success"
            )
        }
        // url may be null and is handed to the wrapper as is, with the Scaffold content padding
        // applied so the page sits below the top bar.
        WebViewWrapper(
            url = url,
            onPageLoadFinish = onPageLoadFinish,
            modifier = modifier,
            client = webViewClient,
        )
    }
}

/**
 * Static preview in the Idle state, so neither the dialog nor the loading message appears.
 */
@Preview(
    showBackground = true,
    showSystemUi = true,
)
@Composable
fun PreviewPaysheetScreen() {
    PaysheetScreen(
        plan = SubscriptionPlan.Hero,
        url = "https://google.com",
        status = PaymentScreenState.Idle,
        onDismissClick = {},
        onSuccess = {},
        onPageLoadFinish = {},
        onSessionExpire = {},
        onErrorDismiss = {},
        onContinueClick = {},
    )
}

/**
 * Preview that changes status over time. It starts at WhatToExpectLoading, and
 * LaunchedEffect(Unit), which runs once, switches it to WhatToExpectSuccess after two seconds and
 * recomposes the screen.
 */
@Preview(
    showBackground = true,
    showSystemUi = true,
)
@Composable
fun PreviewPaysheetScreenWhatToExpect() {
    val expectStatus = remember {
        mutableStateOf<PaymentScreenState>(PaymentScreenState.WhatToExpectLoading)
    }
    LaunchedEffect(Unit) {
        delay(2.seconds)
        expectStatus.value = PaymentScreenState.WhatToExpectSuccess
    }
    val context = LocalContext.current

    PaysheetScreen(
        plan = SubscriptionPlan.Hero,
        url = "https://google.com",
        status = expectStatus.value,
        onDismissClick = { },
        onSuccess = { },
        onPageLoadFinish = { },
        onSessionExpire = { },
        onErrorDismiss = { },
        onContinueClick = { Toast.makeText(context, "Continue clicked", Toast.LENGTH_SHORT).show() },
    )
}
