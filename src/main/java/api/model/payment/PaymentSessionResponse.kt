/*
 * Models the three outcomes of requesting a payment session as a sealed serializable hierarchy: a
 * created session with a URL, an already active subscription, or a temporary backend failure.
 */
package api.model.payment

import de.torledex.planetwild.api.model.ApiResponse
import kotlinx.serialization.Required
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("de.torledex.planetwild.api.model.payment.PaymentSessionResponse")
sealed interface PaymentSessionResponse : ApiResponse {

    @Serializable
    @SerialName("PaymentSessionCreated")
    data class PaymentSessionCreated(
        @Required val url: String = "https://app.example/join/start?location=app&analytics_id=<ANALYTICS_ID>#token=access_token"
    ) : PaymentSessionResponse

    @Serializable
    @SerialName("ActiveSubscriptionExists")
    data object ActiveSubscriptionExists : PaymentSessionResponse {
        override fun toString(): String = "ActiveSubscriptionExists"
    }

    @Serializable
    @SerialName("TemporaryBackendFailure")
    data object PaymentSessionTemporaryBackendFailure : PaymentSessionResponse {
        override fun toString(): String = "TemporaryBackendFailure"
    }
}
