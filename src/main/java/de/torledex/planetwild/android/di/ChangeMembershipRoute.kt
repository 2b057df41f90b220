package de.torledex.planetwild.android.di

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.navigation.NavBackStackEntry

import de.torledex.planetwild.android.di.AppComponent
import de.torledex.planetwild.android.presenter
import de.torledex.planetwild.android.ui.screen.PaymentWebContent
import de.torledex.planetwild.payment.ChangeMembershipPresenter
import de.torledex.planetwild.android.PresenterDispatchTask

/**
 * Destination content for changing membership. It retains a ChangeMembershipPresenter per back
 * stack entry, built from the AppComponent, and renders PaymentWebContent with its portal URL and
 * load status.
 */
class ChangeMembershipRoute(
    val component: AppComponent,
) {

    @Composable
    operator fun AnimatedContentScope.invoke(entry: NavBackStackEntry) {
        val component = this@ChangeMembershipRoute.component
        // The presenter is retained for the lifetime of this back stack entry.
        // Reading value on the Lazy forces creation at this point.
        val presenter = presenter(entry) { PresenterDispatchTask(component, 1).invoke() as ChangeMembershipPresenter }
        val state = presenter.state.collectAsState()
        val url = (state.value as ChangeMembershipPresenter.Model).url
        val status = (state.value as ChangeMembershipPresenter.Model).status
        // onDone takes one argument, while onNavigateBack and onRetry take none. Each is rebuilt
        // only when the presenter changes, so PaymentWebContent receives stable instances.
        val onDone = remember(presenter) { { error: String? -> presenter.sendEvent(ChangeMembershipPresenter.Action.OnPageLoadFinished(error)) } }
        val onNavigateBack = remember(presenter) { { presenter.sendEvent(ChangeMembershipPresenter.Action.OnErrorDismissed) } }
        val onRetry = remember(presenter) { { presenter.sendEvent(ChangeMembershipPresenter.Action.OnUpClicked) } }
        PaymentWebContent(url, status, onDone, onNavigateBack, onRetry)
    }
}
