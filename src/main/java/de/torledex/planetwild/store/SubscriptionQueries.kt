/*
 * Runs the SQL for the subscription table: a full-row select, an id-only select, a bulk delete,
 * and an insert run as a transaction. Both writes then notify the subscription table, so flows
 * built over the two selects run again.
 */
package de.torledex.planetwild.store

import app.cash.sqldelight.Query
import app.cash.sqldelight.TransacterImpl
import app.cash.sqldelight.db.SqlDriver
import app.cash.sqldelight.driver.android.AndroidSqliteDriver
import de.torledex.planetwild.model.subscription.BillingPeriod
import de.torledex.planetwild.model.subscription.SubscriptionPlan
import de.torledex.planetwild.model.subscription.SubscriptionStatus

/**
 * Holds the adapters that encode and decode plan, status and billing period for the subscription
 * binders and QueryRowMapper.
 */
class SubscriptionQueries(
    driver: AndroidSqliteDriver,
    val schema: Subscription.SubscriptionAdapters
) : TransacterImpl(driver) {
    /** Gives the statement classes of this package access to the driver. */
    val sqlDriver: SqlDriver
        get() = driver

    /**
     * Each row goes through QueryRowMapper with SubscriptionFactory and is cast to Subscription.
     * The cast throws if the mapper returns anything else.
     */
    fun selectAll(): Query<Subscription> = Query(
        -1044443727, arrayOf("subscription"), driver, "Subscription.sq", "selectAll",
        "SELECT subscription.id, subscription.plan, subscription.status, subscription.currency, subscription.priceInMinor, subscription.billingPeriod FROM subscription",
    ) { cursor -> QueryRowMapper(SubscriptionFactory(), this, 0)(cursor) as Subscription }

    /**
     * The !! makes a NULL id throw instead of yielding null.
     */
    fun selectAllIds(): Query<String> = Query(
        1432167322, arrayOf("subscription"), driver, "Subscription.sq", "selectAllIds",
        "SELECT id FROM subscription",
    ) { cursor -> cursor.getString(0)!! }

    fun deleteAll() {
        driver.execute(-1610823633, "DELETE FROM subscription", 0)
        notifyQueries(-1610823633) { emit -> emit("subscription") }
    }

    fun insert(
        plan: SubscriptionPlan,
        status: SubscriptionStatus,
        currency: String,
        priceInMinor: Int,
        billingPeriod: BillingPeriod,
        id: String,
    ) {
        // SubscriptionUpsert takes its arguments in its own order, not in insert's, so they are
        // matched by position here. The table is notified after the transaction block returns.
        transaction(false, SubscriptionUpsert(priceInMinor, billingPeriod, plan, status, this, currency, id))
        notifyQueries(-705724320) { emit -> emit("subscription") }
    }
}
