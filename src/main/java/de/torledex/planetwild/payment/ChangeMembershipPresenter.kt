/*
 * Shows a Stripe billing portal page by requesting a portal URL, storing it in the model, and
 * tracking whether the page loaded. start runs three coroutines in parallel inside its own scope.
 * One only waits to be cancelled and then schedules a delayed sync. One fetches the URL once. One
 * handles user actions. Status begins at Loading and moves to Idle or Error.
 */
package de.torledex.planetwild.payment

import api.model.payment.StripeBillingPortalResponse.NoRunningSubscription
import api.model.payment.StripeBillingPortalResponse.StripeBillingPortalTemporaryBackendFailure
import api.model.payment.StripeBillingPortalResponse.StripeBillingPortalUrlCreated
import de.torledex.planetwild.Presenter
import de.torledex.planetwild.api.client.HttpWildApi
import de.torledex.planetwild.nav.NavigationDispatcher
import de.torledex.planetwild.sync.SyncManager
import co.touchlab.kermit.Logger as Log
import request.failure.logFailure
import de.torledex.planetwild.api.model.error.NetworkError
import de.torledex.planetwild.api.model.ApiError
import de.torledex.planetwild.api.model.ApiSuccess
import kotlin.time.Duration.Companion.seconds
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.awaitCancellation
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class ChangeMembershipPresenter(
    private val api: HttpWildApi,
    private val syncManager: SyncManager,
    private val scope: CoroutineScope,
    private val navDispatcher: NavigationDispatcher,
) : Presenter<ChangeMembershipPresenter.Model, ChangeMembershipPresenter.Action>(Model()) {

    override suspend fun start() = coroutineScope {
        // Once the screen is left, trigger a sync after a short delay
        launch {
            try {
                // awaitCancellation never returns normally, so the finally block runs only when
                // start is cancelled.
                awaitCancellation()
            } finally {
                // This coroutine is launched on the injected scope because a child of the
                // cancelled start scope would be cancelled at its first delay.
                scope.launch {
                    delay(4.seconds)
                    syncManager.syncAsync(true)
                }
            }
        }

        launch {
            when (val result = api.getBillingPortalUrl()) {
                is ApiError -> {
                    result.error.logFailure("Unable to create a billing portal URL")
                    // Network errors are only logged, so status keeps its current value (Loading
                    // at first) and no error is shown.
                    if (result.error !is NetworkError) {
                        updateModel { copy(status = PaymentLoadState.Error) }
                    }
                }
                is ApiSuccess -> when (val response = result.value) {
                    StripeBillingPortalTemporaryBackendFailure -> {
                        Log.w { "Temporary failure while creating a billing portal URL" }
                        updateModel { copy(status = PaymentLoadState.Error) }
                    }
                    NoRunningSubscription -> {
                        Log.e { "User without a running subscription tried creating a billing portal URL" }
                        updateModel { copy(status = PaymentLoadState.Error) }
                    }
                    is StripeBillingPortalUrlCreated -> {
                        // Status stays Loading after the URL arrives; it changes only when the
                        // page reports OnPageLoadFinished.
                        updateModel { copy(url = response.url) }
                    }
                }
            }
        }

        collectEvents {
            when (it) {
                is Action.OnUpClicked -> navDispatcher.navigateHome()
                is Action.OnErrorDismissed -> {
                    // Status goes back to Idle before navigating back, so the error is no longer
                    // shown.
                    updateModel { copy(status = PaymentLoadState.Idle) }
                    navDispatcher.navigateBack()
                }
                is Action.OnPageLoadFinished -> {
                    // A non-null error from the page load is logged and shown as Error; null means
                    // the page loaded and moves status to Idle.
                    if (it.error != null) {
                        Log.e { it.error }
                        updateModel { copy(status = PaymentLoadState.Error) }
                    } else {
                        updateModel { copy(status = PaymentLoadState.Idle) }
                    }
                }
            }
        }
    }

    sealed class Action {
        data object OnUpClicked : Action()
        data class OnPageLoadFinished(val error: String?) : Action()
        data object OnErrorDismissed : Action()
    }

    /**
     * url stays null unless the backend returns a created portal URL.
     */
    data class Model(
        val url: String? = null,
        val status: PaymentLoadState = PaymentLoadState.Loading,
    )
}
