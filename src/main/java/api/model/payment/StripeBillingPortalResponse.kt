/*
 * Models the outcomes of requesting a Stripe billing portal link: a created portal URL, no running
 * subscription, or a temporary backend failure, each tagged by its serial name when serialized
 * polymorphically.
 */
package api.model.payment

import de.torledex.planetwild.api.model.ApiResponse
import kotlinx.serialization.Required
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("de.torledex.planetwild.api.model.payment.StripeBillingPortalResponse")
sealed interface StripeBillingPortalResponse : ApiResponse {

    @Serializable
    @SerialName("StripeBillingPortalUrlCreated")
    data class StripeBillingPortalUrlCreated(
        @Required val url: String = "https://billing.stripe.com/p/session/test_session"
    ) : StripeBillingPortalResponse

    @Serializable
    @SerialName("NoRunningSubscription")
    data object NoRunningSubscription : StripeBillingPortalResponse {
        override fun toString(): String = "NoRunningSubscription"
    }

    @Serializable
    @SerialName("TemporaryBackendFailure")
    data object StripeBillingPortalTemporaryBackendFailure : StripeBillingPortalResponse {
        override fun toString(): String = "TemporaryBackendFailure"
    }
}
