/*
 * Upserts one subscription row inside the caller's transaction. It updates the row with the given
 * id, then attempts an INSERT OR IGNORE with the same six values. The two statements place id at
 * opposite ends of their placeholder lists, so each takes a different binder built from the same
 * captured fields.
 */
package de.torledex.planetwild.store

import app.cash.sqldelight.TransactionWithoutReturn
import de.torledex.planetwild.model.subscription.BillingPeriod
import de.torledex.planetwild.model.subscription.SubscriptionPlan
import de.torledex.planetwild.model.subscription.SubscriptionStatus

/**
 * The parameters follow neither Subscription's field order nor the SQL column order, and the
 * binder calls below pass them on positionally.
 */
class SubscriptionUpsert(
	private val priceInMinor: Int,
	private val billingPeriod: BillingPeriod,
	private val plan: SubscriptionPlan,
	private val status: SubscriptionStatus,
	private val queries: SubscriptionQueries,
	private val currency: String,
	private val id: String,
) : (TransactionWithoutReturn) -> Unit {
	override fun invoke(transaction: TransactionWithoutReturn) {
		val driver = queries.sqlDriver
		// An existing id gets its five value columns rewritten. A new id matches no row, and the
		// INSERT below adds it.
		driver.execute(
			identifier = -705724320,
			sql = """
				|UPDATE subscription
				|  SET plan = ?,
				|      status = ?,
				|      currency = ?,
				|      priceInMinor = ?,
				|      billingPeriod = ?
				|  WHERE id = ?
			""".trimMargin(),
			parameters = 6,
			binders = SubscriptionInsertBinder(priceInMinor, billingPeriod, plan, status, queries, currency, id),
		)
		// id comes first in the INSERT, as SubscriptionUpdateBinder binds it; SubscriptionInsertBinder
		// binds id last, as the UPDATE above needs.
		queries.sqlDriver.execute(
			identifier = -705724319,
			sql = """
				|INSERT OR IGNORE INTO subscription(
				|    id,
				|    plan,
				|    status,
				|    currency,
				|    priceInMinor,
				|    billingPeriod
				|  )
				|  VALUES (
				|    ?,
				|    ?,
				|    ?,
				|    ?,
				|    ?,
				|    ?
				|  )
			""".trimMargin(),
			parameters = 6,
			binders = SubscriptionUpdateBinder(priceInMinor, billingPeriod, plan, status, queries, id, currency),
		)
	}
}
