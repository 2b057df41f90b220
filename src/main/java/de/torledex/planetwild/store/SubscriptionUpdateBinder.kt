/*
 * Binds a subscription's fields to a prepared statement, encoding plan, status and billing period
 * to strings through the adapters in database.schema.
 */
package de.torledex.planetwild.store

import app.cash.sqldelight.db.SqlPreparedStatement
import de.torledex.planetwild.model.subscription.BillingPeriod
import de.torledex.planetwild.model.subscription.SubscriptionPlan
import de.torledex.planetwild.model.subscription.SubscriptionStatus

internal class SubscriptionUpdateBinder(
    val quantity: Int,
    val billingPeriod: BillingPeriod,
    val plan: SubscriptionPlan,
    val status: SubscriptionStatus,
    val database: SubscriptionQueries,
    val id: String,
    val externalId: String
) : (SqlPreparedStatement) -> Unit {
    /**
     * Here id comes first at index 0, and the rest shift to indices 1 to 5: the placeholder order of
     * the INSERT, which SubscriptionUpsert binds with this class.
     */
    override fun invoke(binder: SqlPreparedStatement) {
        binder.bindString(0, this.id)
        // Each encode turns the model value into the text stored in its column, the reverse of the
        // decode in QueryRowMapper.
        binder.bindString(
            1,
            this.database.schema.planAdapter.encode(
                this.plan
            )
        )
        binder.bindString(
            2,
            this.database.schema.statusAdapter.encode(
                this.status
            )
        )
        binder.bindString(3, this.externalId)
        // quantity is widened to Long because bindLong takes a 64-bit value.
        binder.bindLong(4, this.quantity.toLong())
        binder.bindString(
            5,
            this.database.schema.billingPeriodAdapter.encode(
                this.billingPeriod
            )
        )
    }
}
