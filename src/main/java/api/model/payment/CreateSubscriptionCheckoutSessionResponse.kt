/*
 * Serializable reply to a checkout-session request, a sealed set of three outcomes: an active
 * subscription already exists, a session was created with an id and url, or a temporary backend
 * failure.
 */
package api.model.payment

import kotlinx.serialization.Required
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import de.torledex.planetwild.api.model.ApiResponse

@Serializable
@SerialName("de.torledex.planetwild.api.model.payment.CreateSubscriptionCheckoutSessionResponse")
sealed interface CreateSubscriptionCheckoutSessionResponse : ApiResponse {
    @Serializable
    @SerialName("ActiveSubscriptionExists")
    data object ActiveSubscriptionExists : CreateSubscriptionCheckoutSessionResponse

    @Serializable
    @SerialName("CheckoutSessionCreated")
    data class CheckoutSessionCreated(
        @Required val id: String = "cs_123",
        @Required val url: String = "https://buy.example.com/"
    ) : CreateSubscriptionCheckoutSessionResponse

    @Serializable
    @SerialName("TemporaryBackendFailure")
    data object TemporaryBackendFailure : CreateSubscriptionCheckoutSessionResponse
}
