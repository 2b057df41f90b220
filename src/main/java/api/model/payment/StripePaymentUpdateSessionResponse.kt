/*
 * Models the outcomes of asking for a Stripe session to update the payment method: no update
 * needed, a created session URL, or a temporary backend failure. The sealed interface lets callers
 * branch exhaustively on the decoded result.
 */
package api.model.payment

import de.torledex.planetwild.api.model.ApiResponse
import kotlinx.serialization.Required
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("de.torledex.planetwild.api.model.payment.StripePaymentUpdateSessionResponse")
sealed interface StripePaymentUpdateSessionResponse : ApiResponse {

    @Serializable
    @SerialName("PaymentMethodUpdateNotRequired")
    data object PaymentMethodUpdateNotRequired : StripePaymentUpdateSessionResponse {
        override fun toString(): String = "PaymentMethodUpdateNotRequired"
    }

    @Serializable
    @SerialName("StripePaymentUpdateSessionCreated")
    data class StripePaymentUpdateSessionCreated(
        @Required val url: String = "https://billing.stripe.com/p/session/payment_update_session"
    ) : StripePaymentUpdateSessionResponse

    @Serializable
    @SerialName("TemporaryBackendFailure")
    data object StripePaymentUpdateTemporaryBackendFailure : StripePaymentUpdateSessionResponse {
        /**
         * Overridden so toString matches the serial name rather than the object name
         * StripePaymentUpdateTemporaryBackendFailure.
         */
        override fun toString(): String = "TemporaryBackendFailure"
    }
}
