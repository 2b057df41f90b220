package de.torledex.planetwild.store

import app.cash.sqldelight.db.SqlPreparedStatement
import de.torledex.planetwild.model.subscription.BillingPeriod
import de.torledex.planetwild.model.subscription.SubscriptionPlan
import de.torledex.planetwild.model.subscription.SubscriptionStatus

internal class SubscriptionInsertBinder(
    val quantity: Int,
    val billingPeriod: BillingPeriod,
    val plan: SubscriptionPlan,
    val status: SubscriptionStatus,
    val database: SubscriptionQueries,
    val externalId: String,
    val subscriptionId: String
) : (SqlPreparedStatement) -> Unit {
    /**
     * Indices are zero-based: plan, status, external id (the currency), quantity, billing period,
     * and subscriptionId last at index 5, the placeholder order of the UPDATE, which SubscriptionUpsert
     * binds with this class.
     */
    override fun invoke(binder: SqlPreparedStatement) {
        binder.bindString(
            0,
            this.database.schema.planAdapter.encode(
                this.plan
            )
        )
        binder.bindString(
            1,
            this.database.schema.statusAdapter.encode(
                this.status
            )
        )
        binder.bindString(2, this.externalId)
        // Widening Int to Long never loses a value.
        binder.bindLong(3, this.quantity.toLong())
        binder.bindString(
            4,
            this.database.schema.billingPeriodAdapter.encode(
                this.billingPeriod
            )
        )
        binder.bindString(5, this.subscriptionId)
    }
}
