/*
 * Decoded polymorphically: each case's SerialName is the discriminator value that picks it.
 */
package de.torledex.planetwild.api.model.payment

import de.torledex.planetwild.api.model.ApiResponse
import kotlinx.serialization.Required
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The answer to a gift payment session request: the session's URL, or a temporary failure.
 */
@Serializable
@SerialName("de.torledex.planetwild.api.model.payment.GiftSubscriptionResponse")
sealed interface GiftSubscriptionResponse : ApiResponse {

    @Serializable
    @SerialName("GiftSubscriptionCreated")
    data class GiftSubscriptionCreated(
        @Required val url: String = "https://app.example/gift/start",
    ) : GiftSubscriptionResponse

    @Serializable
    @SerialName("TemporaryBackendFailure")
    data object TemporaryBackendFailure : GiftSubscriptionResponse {
        /**
         * Gives the plain case name as its text.
         */
        override fun toString(): String = "TemporaryBackendFailure"
    }
}
