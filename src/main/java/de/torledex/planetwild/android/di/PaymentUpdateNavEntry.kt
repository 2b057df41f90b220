/*
 * Binds PaymentScreen to a PaymentUpdatePresenter kept for the back stack entry. The screen draws
 * the presenter's url and status, and its page load, dismiss, success and error-dismiss callbacks
 * go back to the presenter as events.
 */
package de.torledex.planetwild.android.di

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.navigation.NavBackStackEntry
import de.torledex.planetwild.android.presenter
import de.torledex.planetwild.android.ui.screen.PaymentScreen
import de.torledex.planetwild.payment.PaymentUpdatePresenter
import de.torledex.planetwild.payment.PaymentUpdatePresenter.Action

/**
 * Destination content of the payment update: the billing page the presenter's session URL opens,
 * in PaymentScreen.
 */
class PaymentUpdateNavEntry(
    private val presenterProvider: () -> PaymentUpdatePresenter,
) {

    @Composable
    operator fun AnimatedContentScope.invoke(navBackStackEntry: NavBackStackEntry) {
        val presenter = presenter<PaymentUpdatePresenter>(navBackStackEntry) { presenterProvider() }
        // Collected as Compose state, so each new presenter state recomposes the screen with the
        // new url and status.
        val model by presenter.state.collectAsState()
        // Remembered per presenter, so PaymentScreen gets the same callback instance across
        // recompositions. It passes the page's error, which may be null, straight into
        // OnPageLoadFinished.
        val onPageLoadFinish = remember(presenter) { { error: String? -> presenter.sendEvent(Action.OnPageLoadFinished(error)) } }
        PaymentScreen(
            url = model.url,
            status = model.status,
            onPageLoadFinish = onPageLoadFinish,
            onDismissClick = { presenter.sendEvent(Action.OnDismissClicked) },
            onSuccess = { presenter.sendEvent(Action.OnSuccess) },
            onErrorDismiss = remember(presenter) { PresenterActionProvider(presenter, 4) as () -> Unit },
        )
    }
}
