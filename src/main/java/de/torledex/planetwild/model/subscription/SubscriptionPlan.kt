/*
 * Subscription tiers Starter, Hero and Legend plus Unknown, serialized through a custom
 * serializer.
 */
package de.torledex.planetwild.model.subscription

import kotlinx.serialization.Serializable
import subscriptionserializers.SubscriptionPlanSerializer

@Serializable(with = SubscriptionPlanSerializer::class)
enum class SubscriptionPlan {
    Starter, Hero, Legend, Unknown;
}
