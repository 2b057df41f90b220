/*
 * Binds FallbackEnumSerializer to the SubscriptionStatus enum: its qualified name, every entry,
 * and Unknown as the entry it falls back to.
 */
package subscriptionserializers

import de.torledex.planetwild.model.subscription.SubscriptionStatus
import serializers.FallbackEnumSerializer

object SubscriptionStatusSerializer : FallbackEnumSerializer<SubscriptionStatus>("de.torledex.planetwild.model.subscription.SubscriptionStatus", SubscriptionStatus.entries, SubscriptionStatus.Unknown)
