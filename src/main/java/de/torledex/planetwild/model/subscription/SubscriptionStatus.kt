/*
 * States a subscription can be in, from Active through Cancelling and PastDue to Inactive, plus
 * Unknown and Incomplete.
 */
package de.torledex.planetwild.model.subscription

import kotlinx.serialization.Serializable
import subscriptionserializers.SubscriptionStatusSerializer

@Serializable(with = SubscriptionStatusSerializer::class)
enum class SubscriptionStatus {
    Active,
    Cancelling,
    PastDue,
    Inactive,
    Incomplete,
    Unknown;
}
