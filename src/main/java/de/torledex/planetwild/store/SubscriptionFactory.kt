/*
 * Builds a Subscription from its six column values, as a function object that can be passed
 * wherever a six-argument builder is expected.
 */
package de.torledex.planetwild.store

import de.torledex.planetwild.model.subscription.BillingPeriod
import de.torledex.planetwild.model.subscription.SubscriptionPlan
import de.torledex.planetwild.model.subscription.SubscriptionStatus

class SubscriptionFactory : (String, SubscriptionPlan, SubscriptionStatus, String, Int, BillingPeriod) -> Subscription {
	/**
	 * Arguments are passed by name, so the two String parameters, id and currency, cannot be
	 * swapped inside this call. Callers must still pass them positionally in this order.
	 */
	override fun invoke(
		id: String,
		plan: SubscriptionPlan,
		status: SubscriptionStatus,
		currency: String,
		priceInMinor: Int,
		billingPeriod: BillingPeriod,
	): Subscription = Subscription(
		id = id,
		plan = plan,
		status = status,
		currency = currency,
		priceInMinor = priceInMinor,
		billingPeriod = billingPeriod,
	)
}
