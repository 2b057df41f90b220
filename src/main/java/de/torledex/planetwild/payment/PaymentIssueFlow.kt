/*
 * Turns a subscription flow into a Boolean past-due flow that emits once for each upstream value.
 */
package de.torledex.planetwild.payment

import de.torledex.planetwild.store.Subscription
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class PaymentIssueFlow(
    private val upstream: Flow<Subscription?>
) : Flow<Boolean> {
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        // Each call wraps the given collector afresh, so separate collections don't share state.
        upstream.collect(PaymentIssueCollector(collector))
    }
}
