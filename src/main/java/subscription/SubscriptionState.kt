package subscription

import de.torledex.planetwild.model.subscription.SubscriptionStatus
import de.torledex.planetwild.store.Subscription

/**
 * A membership runs while it is paid for: active, cancelled but not yet ended, or past due while
 * the payment is retried. No subscription, an ended, incomplete or unknown one does not run.
 */
fun Subscription?.isActive(): Boolean =
    this != null && status in setOf(SubscriptionStatus.Active, SubscriptionStatus.Cancelling, SubscriptionStatus.PastDue)
