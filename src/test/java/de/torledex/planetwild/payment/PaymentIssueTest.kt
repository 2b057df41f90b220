package de.torledex.planetwild.payment

import de.torledex.planetwild.model.subscription.BillingPeriod
import de.torledex.planetwild.model.subscription.SubscriptionPlan
import de.torledex.planetwild.model.subscription.SubscriptionStatus
import de.torledex.planetwild.store.Subscription
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test

class PaymentIssueTest {
    private fun pastDue(status: SubscriptionStatus?) = runBlocking {
        val subscription = status?.let { Subscription("sub", SubscriptionPlan.Hero, it, "EUR", 1200, BillingPeriod.Monthly) }
        PaymentIssueFlow(flowOf(subscription)).first()
    }

    @Test
    fun onlyAPastDueSubscriptionNotYetUpdatedInThisRunIsAPaymentIssue() {
        assertEquals(true, pastDue(SubscriptionStatus.PastDue))
        assertEquals(false, pastDue(SubscriptionStatus.Active))
        assertEquals(false, pastDue(null))
        assertEquals(true, PaymentIssueCombiner()(paymentIssue = true, paymentIssueSessionConfirmation = false))
        assertEquals(false, PaymentIssueCombiner()(paymentIssue = true, paymentIssueSessionConfirmation = true))
    }
}
