/*
 * Wraps the HTTP API and the SQL subscription store for the payment feature. hasPaymentIssue feeds
 * the store's subscriptions through PaymentIssueFlow and merges the result with the in-memory
 * paymentIssue flag using PaymentIssueCombiner, so it emits again whenever either source changes.
 * paymentUrl makes one session request and turns the API response into a PaymentResult, logging
 * each outcome that is not a success.
 */
package de.torledex.planetwild.payment

import api.model.payment.PaymentSessionResponse
import co.touchlab.kermit.Logger
import de.torledex.planetwild.api.client.HttpWildApi
import de.torledex.planetwild.store.SqlSubscriptionStore
import request.failure.logFailure
import de.torledex.planetwild.api.model.error.NetworkError
import de.torledex.planetwild.api.model.ApiError
import de.torledex.planetwild.api.model.ApiSuccess
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine

class PaymentService(
    private val api: HttpWildApi,
    private val subscriptionStore: SqlSubscriptionStore
) {

    /**
     * Set once the payment method was updated; hasPaymentIssue merges it with the stored
     * subscription.
     */
    internal val paymentIssue = MutableStateFlow(value = false)

    /**
     * Emits true while the stored subscription is past due, unless the payment method was updated
     * in this run (the local flag).
     */
    fun hasPaymentIssue() = combine(
        PaymentIssueFlow(subscriptionStore.getSubscriptions()),
        paymentIssue.asStateFlow(),
        PaymentIssueCombiner()::invoke,
    )

    /**
     * Only a created session gives Success with its URL. An existing active subscription is logged
     * as an error and a temporary backend failure as a warning, and both give Failure.
     */
    suspend fun paymentUrl(): PaymentResult {
        return when (val response = api.createPaymentSession()) {
            is ApiError -> {
                // Every API error is logged with this context before a result is chosen.
                response.error.logFailure("Unable to create a payment session")

                // The cancelled result is not returned; every error ends as a failure.
                if (response.error !is NetworkError) {
                    PaymentResult.Cancelled
                }
                PaymentResult.Failure
            }
            is ApiSuccess -> {
                when (val result = response.value) {
                    is PaymentSessionResponse.PaymentSessionCreated -> {
                        PaymentResult.Success(result.url)
                    }

                    PaymentSessionResponse.ActiveSubscriptionExists -> {
                        Logger.e("Subscribed user trying to create a payment session")
                        PaymentResult.Failure
                    }

                    PaymentSessionResponse.PaymentSessionTemporaryBackendFailure -> {
                        Logger.w("Temporary failure while creating a payment session")
                        PaymentResult.Failure
                    }
                }
            }
        }
    }

    /**
     * Sealed, so a when over PaymentResult must handle Success, Cancelled and Failure.
     */
    sealed interface PaymentResult {
        data class Success(val url: String) : PaymentResult
        data object Cancelled : PaymentResult
        data object Failure : PaymentResult
    }
}
