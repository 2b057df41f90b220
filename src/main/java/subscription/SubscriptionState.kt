package subscription

import de.torledex.planetwild.model.subscription.SubscriptionStatus
import de.torledex.planetwild.store.Subscription

/** A stored subscription that still gives membership: active, or cancelled but running to its end. */
fun Subscription?.isActive(): Boolean =
    this?.status == SubscriptionStatus.Active || this?.status == SubscriptionStatus.Cancelling
