/*
 * Turns nullable subscriptions into a Boolean stream that is true only for a past-due status.
 */
package de.torledex.planetwild.payment

import de.torledex.planetwild.model.subscription.SubscriptionStatus
import de.torledex.planetwild.store.Subscription
import kotlinx.coroutines.flow.FlowCollector

/** Emits whether the subscription's payment is past due. */
class PaymentIssueCollector(
    private val collector: FlowCollector<Boolean>
) : FlowCollector<Subscription?> {
    override suspend fun emit(value: Subscription?) {
        // A null subscription never equals PastDue, so it emits false.
        collector.emit(value?.status == SubscriptionStatus.PastDue)
    }
}
