/*
 * Serializable request body for creating a subscription checkout session, carrying the required
 * country and currency plus optional amount, billing period, price id and code, and sent as an
 * ApiRequest.
 */
package api.model.payment

import de.torledex.planetwild.model.subscription.BillingPeriod
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import de.torledex.planetwild.api.model.request.ApiRequest

@Serializable
@SerialName("de.torledex.planetwild.api.model.payment.CreateSubscriptionCheckoutSessionRequest")
data class CreateSubscriptionCheckoutSessionRequest(
    val country: String,
    val currency: String,
    val amountInMinor: Int? = null,

    val billingPeriod: BillingPeriod? = null,

    val priceId: String? = null,
    val code: String? = null
) : ApiRequest
