/*
 * Models a subscription lookup result as a sealed, serializable hierarchy, so a `when` over it
 * only has to cover the two nested cases. With kotlinx.serialization, each case is tagged by its
 * own SerialName as the type discriminator under the interface's SerialName.
 */
package api.model.payment

import de.torledex.planetwild.api.model.ApiResponse

import de.torledex.planetwild.model.subscription.BillingPeriod
import de.torledex.planetwild.model.subscription.SubscriptionPlan
import de.torledex.planetwild.model.subscription.SubscriptionStatus

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

import money.Price

import subscriptionserializers.SubscriptionPlanSerializer
import subscriptionserializers.SubscriptionStatusSerializer

/**
 * Response of a subscription lookup: either the found [Subscription] or [SubscriptionNotFound].
 */
@Serializable
@SerialName("de.torledex.planetwild.api.model.payment.SubscriptionResponse")
sealed interface SubscriptionResponse : ApiResponse {

    /**
     * Plan and status are encoded through the named custom serializers; decoding uses only the
     * primary constructor, so serialized data must carry an id.
     */
    @Serializable
    @SerialName("Subscription")
    data class Subscription(
        val id: String,
        @Serializable(with = SubscriptionPlanSerializer::class)
        val plan: SubscriptionPlan,
        @Serializable(with = SubscriptionStatusSerializer::class)
        val status: SubscriptionStatus,
        val price: Price,
        val billingPeriod: BillingPeriod,
    ) : SubscriptionResponse {

        // Creates a subscription with a fixed placeholder id.
        constructor(
            plan: SubscriptionPlan,
            status: SubscriptionStatus,
            price: Price,
            billingPeriod: BillingPeriod,
        ) : this(
            id = "sub_123",
            plan = plan,
            status = status,
            price = price,
            billingPeriod = billingPeriod,
        )
    }

    /**
     * As an object it carries no fields, and every decode yields the same single instance.
     */
    @Serializable
    @SerialName("SubscriptionNotFound")
    data object SubscriptionNotFound : SubscriptionResponse
}
