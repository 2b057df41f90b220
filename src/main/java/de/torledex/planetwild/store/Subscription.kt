/*
 * Describes one stored subscription. Its plan, status and billing period are converted to String
 * columns through SubscriptionAdapters.
 */
package de.torledex.planetwild.store

import app.cash.sqldelight.ColumnAdapter
import de.torledex.planetwild.model.subscription.BillingPeriod
import de.torledex.planetwild.model.subscription.SubscriptionPlan
import de.torledex.planetwild.model.subscription.SubscriptionStatus

/**
 * priceInMinor is kept as an Int and currency as a plain String; neither goes through an adapter.
 */
data class Subscription(
	val id: String,
	val plan: SubscriptionPlan,
	val status: SubscriptionStatus,
	val currency: String,
	val priceInMinor: Int,
	val billingPeriod: BillingPeriod,
) {
	/**
	 * Like the vote adapters, these encode to String.
	 */
	class SubscriptionAdapters(
		val planAdapter: ColumnAdapter<SubscriptionPlan, String>,
		val statusAdapter: ColumnAdapter<SubscriptionStatus, String>,
		val billingPeriodAdapter: ColumnAdapter<BillingPeriod, String>,
	)
}
