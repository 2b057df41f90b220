/*
 * Renders the paysheet destination. It gets a PaysheetPresenter for the back stack entry and
 * collects its state. It then passes the plan, url and status from that state, plus six event
 * callbacks, to PaysheetScreen. Every callback forwards one PaysheetPresenter.Action to that same
 * presenter.
 */
package de.torledex.planetwild.android.di

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.navigation.NavBackStackEntry
import de.torledex.planetwild.android.presenter
import de.torledex.planetwild.android.ui.screen.PaysheetScreen
import de.torledex.planetwild.model.subscription.SubscriptionPlan
import de.torledex.planetwild.payment.PaysheetPresenter

/**
 * Navigation entry that renders PaysheetScreen for the back stack entry it is given.
 */
class PaysheetNavEntry(
    val component: ProfilePictureSubscriptionProvider,
) {

    @Composable
    operator fun AnimatedContentScope.invoke(entry: NavBackStackEntry) {
        val component = this@PaysheetNavEntry.component
        // presenter(entry) is given a factory that calls component() and casts the result, so a
        // component returning any other type throws ClassCastException.
        val presenter = presenter(entry) { component() as PaysheetPresenter }
        val paysheetPresenter = presenter as PaysheetPresenter
        val state = paysheetPresenter.state.collectAsState()
        // Each of the three reads casts state.value again, assuming the flow always holds a
        // PaysheetPresenter.Model.
        val plan: SubscriptionPlan? = (state.value as PaysheetPresenter.Model).plan
        val url = (state.value as PaysheetPresenter.Model).url
        val status = (state.value as PaysheetPresenter.Model).status

        // Each callback is remembered against the presenter instance.
        val onDismissAction = remember(paysheetPresenter) { { paysheetPresenter.sendEvent(PaysheetPresenter.Action.OnDismissClicked) } }
        // The success URL string from the screen is forwarded unchanged inside OnSuccess.
        val onInputAction = remember(paysheetPresenter) { { successUrl: String -> paysheetPresenter.sendEvent(PaysheetPresenter.Action.OnSuccess(successUrl)) } }
        // A null error is passed through as is in OnPageLoadFinished.
        val onDispatchAction = remember(paysheetPresenter) { { error: String? -> paysheetPresenter.sendEvent(PaysheetPresenter.Action.OnPageLoadFinished(error)) } }
        val firstAction = remember(paysheetPresenter) { { paysheetPresenter.sendEvent(PaysheetPresenter.Action.OnSessionExpired) } }
        val secondAction = remember(paysheetPresenter) { { paysheetPresenter.sendEvent(PaysheetPresenter.Action.OnErrorDismissed) } }
        val eventAction = remember(paysheetPresenter) { { paysheetPresenter.sendEvent(PaysheetPresenter.Action.OnContinueClicked) } }

        // Arguments are positional, so their order must match PaysheetScreen's parameters:
        // dismiss, success, page-load-finished, session-expired, error-dismissed, continue.
        PaysheetScreen(
            plan,
            url,
            status,
            onDismissAction,
            onInputAction,
            onDispatchAction,
            firstAction,
            secondAction,
            eventAction,
        )
    }
}
