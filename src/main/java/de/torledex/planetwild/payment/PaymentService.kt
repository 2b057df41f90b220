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
import kotlinx.coroutines.flow.map

class PaymentService(
    private val api: HttpWildApi,
    private val subscriptionStore: SqlSubscriptionStore
) {

    /**
     * Local payment-issue flag that hasPaymentIssue merges with the stored subscription.
     */
    private val paymentIssue = MutableStateFlow(value = false)

    /**
     * Emits true for a successful cache read of a premium user whose hasPaymentIssue is set, or
     * when the local flag is true. A failed read or a non-premium user counts as no issue.
     */
    fun hasPaymentIssue() = combine(
        subscriptionStore.subscriptions().map { subscription ->
            subscription is SubscriptionCacheRead.Success &&
                subscription.data is SavedSubscription.PremiumUser &&
                subscription.data.hasPaymentIssue
        },
        paymentIssue.asStateFlow()
    ) { subscriptionStatus, paymentIssue ->
        subscriptionStatus || paymentIssue
    }

    suspend fun paymentUrl(): PaymentResult {
        return when (val response = api.getFeed()) {
            is ApiError -> {
                // Every API error is logged before it is mapped to a result.
                response.error.logFailure("Unable to create a payment session")

                // The cancelled result is not returned; every error ends as a failure.
                if (response.error !is NetworkError) {
                    PaymentResult.Cancelled
                }
                PaymentResult.Failure
            }
            is ApiSuccess -> {
                when (val result = response.data) {
                    is PaymentSessionResponse.PaymentSessionCreated -> {
                        PaymentResult.Success(result.url)
                    }

                    // An existing subscription and a temporary backend failure both end as
                    // Failure. Only the log level differs.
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

    sealed interface PaymentResult {
        data class Success(val url: String) : PaymentResult
        data object Cancelled : PaymentResult
        data object Failure : PaymentResult
    }
}
