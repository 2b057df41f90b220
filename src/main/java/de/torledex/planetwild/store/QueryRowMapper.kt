/*
 * Turns one cursor row into a subscription or a user object, choosing the column layout by kind
 * and the target by casting mapper and database. For kind 0, database must be SubscriptionQueries
 * and mapper a SubscriptionFactory; for any other kind they must be UserQueries and UserFactory,
 * and a mismatch throws ClassCastException. Columns are read by zero-based index, decoded where an
 * adapter applies, and passed to the factory in the same order.
 */
package de.torledex.planetwild.store

import app.cash.sqldelight.TransacterImpl
import app.cash.sqldelight.db.SqlCursor
import de.torledex.planetwild.model.subscription.BillingPeriod
import de.torledex.planetwild.model.subscription.SubscriptionPlan
import de.torledex.planetwild.model.subscription.SubscriptionStatus
import de.torledex.planetwild.store.model.attribution.NameAttributionType
import kotlinx.datetime.Instant

// kind 0 reads a subscription row, any other kind reads a user row
class QueryRowMapper(
    val mapper: Function<*>,
    val database: TransacterImpl,
    val kind: Int
) : (SqlCursor) -> Any {
    override fun invoke(cursor: SqlCursor): Any {
        return when (kind) {
            0 -> {
                // Columns read with !! must hold a value; a NULL there throws
                // NullPointerException.
                val id: String = cursor.getString(0)!!
                // This cast also smart-casts database, so the status and billing period decodes
                // below reach schema without casting again.
                val plan: SubscriptionPlan = (database as SubscriptionQueries).schema.planAdapter.decode(
                    cursor.getString(1)!!
                )
                val status: SubscriptionStatus = database.schema.statusAdapter.decode(
                    cursor.getString(2)!!
                )
                val external_id: String = cursor.getString(3)!!
                // The stored 64-bit value is narrowed with toInt, which keeps only its low 32
                // bits.
                val quantity: Int = cursor.getLong(4)!!.toInt()
                val billing_period: BillingPeriod = database.schema.billingPeriodAdapter.decode(
                    cursor.getString(5)!!
                )
                (mapper as SubscriptionFactory).invoke(
                    id,
                    plan,
                    status,
                    external_id,
                    quantity,
                    billing_period
                )
            }

            else -> {
                val id: String = cursor.getString(0)!!
                val name: String = cursor.getString(1)!!
                // subtitle, profile_pic, name_attribution and patreon_user_id may be NULL and pass
                // through as null.
                val subtitle: String? = cursor.getString(2)
                val profile_pic: String? = cursor.getString(3)
                val profile_pic_custom: String = cursor.getString(4)!!
                // The adapter is called only for a non-null value, and a NULL column stays null.
                val name_attribution: NameAttributionType? =
                    cursor.getString(5)?.let { (database as UserQueries).adapter.nameAttributionTypeAdapter.decode(
                        it
                    ) }
                val name_is_researcher: Boolean = cursor.getBoolean(6)!!
                // The creation date is stored as text and parsed as an ISO-8601 instant; text in
                // any other format makes parse throw.
                val date_created: Instant =
                    Instant.parse(cursor.getString(7)!!)
                val patreon_user_id: String? = cursor.getString(8)
                val provider: String = cursor.getString(9)!!
                (mapper as UserFactory).invoke(
                    id,
                    name,
                    subtitle,
                    profile_pic,
                    profile_pic_custom,
                    name_attribution,
                    name_is_researcher,
                    date_created,
                    patreon_user_id,
                    provider
                )
            }
        }
    }
}
