/*
 * Binds FallbackEnumSerializer to the SubscriptionPlan enum: its qualified name, all its entries,
 * and Unknown as the fallback.
 */
package subscriptionserializers

import de.torledex.planetwild.model.subscription.SubscriptionPlan
import serializers.FallbackEnumSerializer

object SubscriptionPlanSerializer : FallbackEnumSerializer<SubscriptionPlan>("de.torledex.planetwild.model.subscription.SubscriptionPlan", SubscriptionPlan.entries, SubscriptionPlan.Unknown)
