/*
 * Drives the payment-method update screen: on start it asks the API for an update session URL
 * while handling UI actions at the same time. The model holds the page URL and a load state that
 * starts as Loading. An API failure other than a network error, a temporary backend failure and a
 * "not required" response all end in Error, and a clean page load sets Idle. On success the
 * payment service's paymentIssue is set to true and the app goes home, while dismissing an error
 * resets to Loading and navigates back.
 */
package de.torledex.planetwild.payment

import de.torledex.planetwild.api.model.ApiError
import de.torledex.planetwild.api.model.ApiSuccess
import api.model.payment.StripePaymentUpdateSessionResponse
import api.model.payment.StripePaymentUpdateSessionResponse.StripePaymentUpdateSessionCreated
import api.model.payment.StripePaymentUpdateSessionResponse.StripePaymentUpdateTemporaryBackendFailure
import co.touchlab.kermit.Logger
import de.torledex.planetwild.Presenter
import de.torledex.planetwild.api.client.HttpWildApi
import de.torledex.planetwild.nav.NavigationDispatcher
import de.torledex.planetwild.sync.SyncManager
import request.failure.logFailure
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import de.torledex.planetwild.api.model.error.NetworkError

class PaymentUpdatePresenter(
    private val wildApi: HttpWildApi,
    private val paymentService: PaymentService,
    private val syncManager: SyncManager,
    private val navDispatcher: NavigationDispatcher
) : Presenter<PaymentUpdatePresenter.Model, PaymentUpdatePresenter.Action>(Model()) {
    sealed class Action {
        data object OnSuccess : Action()
        data object OnDismissClicked : Action()
        data object OnErrorDismissed : Action()
        data class OnPageLoadFinished(val error: String?) : Action()
    }

    /**
     * coroutineScope makes start return only once both the launched request and collectEvents have
     * completed.
     */
    override suspend fun start() = coroutineScope {
        launch {
            when (val result = wildApi.createPaymentUpdateSession()) {
                is ApiError -> {
                    result.error.logFailure("Unable to create a billing portal URL")
                    // Network errors are only logged and leave the status as it was, which is
                    // Loading unless an event has changed it.
                    if (result.error !is NetworkError) {
                        updateModel {
                            copy(status = SubscriptionLoadState.Error)
                        }
                    }
                }
                is ApiSuccess -> {
                    when (val response = result.value) {
                        is StripePaymentUpdateSessionCreated -> {
                            updateModel {
                                // Only the URL is set here, and status stays Loading until the
                                // page reports OnPageLoadFinished.
                                copy(url = response.url)
                            }
                        }
                        StripePaymentUpdateTemporaryBackendFailure -> {
                            Logger.w { "Temporary failure while creating a payment update URL" }
                            updateModel {
                                copy(status = SubscriptionLoadState.Error)
                            }
                        }
                        StripePaymentUpdateSessionResponse.PaymentMethodUpdateNotRequired -> {
                            Logger.w { "Payment update not required, triggering sync" }
                            // Requests a sync and still shows Error, because no URL will follow
                            // this response.
                            syncManager.sync(true)
                            updateModel {
                                copy(status = SubscriptionLoadState.Error)
                            }
                        }
                    }
                }
            }
        }

        collectEvents { effect ->
            when (effect) {
                is Action.OnPageLoadFinished -> {
                    effect.error?.let { Logger.e { it } }
                    updateModel {
                        // A null error means the page loaded, so OnPageLoadFinished(null) gives
                        // Idle and OnPageLoadFinished("timeout") gives Error.
                        copy(status = if (effect.error == null) SubscriptionLoadState.Idle else SubscriptionLoadState.Error)
                    }
                }
                Action.OnSuccess -> {
                    // Sets the shared paymentIssue state to true before leaving the screen.
                    paymentService.paymentIssue.update { true }
                    navDispatcher.navigateHome()
                }
                Action.OnDismissClicked -> navDispatcher.navigateHome()
                Action.OnErrorDismissed -> {
                    updateModel { copy(status = SubscriptionLoadState.Loading) }
                    navDispatcher.navigateBack()
                }
            }
        }
    }


    /**
     * url stays null until a session is created, and status starts at Loading.
     */
    data class Model(
        val url: String? = null,
        val status: SubscriptionLoadState = SubscriptionLoadState.Loading,
    )
}
