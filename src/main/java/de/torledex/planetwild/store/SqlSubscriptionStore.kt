/*
 * Keeps one stored subscription in a SQLDelight table and exposes it as a stream that re-emits
 * when the table changes. Writes and reads run on the caller-supplied coroutine context.
 */
package de.torledex.planetwild.store

import app.cash.sqldelight.coroutines.asFlow
import app.cash.sqldelight.coroutines.mapToOneOrNull
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.withContext
import subscription.isActive
import kotlin.coroutines.CoroutineContext

class SqlSubscriptionStore(
    private val queries: SubscriptionQueries,
    private val coroutineContext: CoroutineContext,
) {

    /**
     * Emits null when the table is empty, and the query reruns on each table change. More than one
     * row makes mapToOneOrNull fail.
     */
    fun getSubscriptions(): Flow<Subscription?> =
        queries
            .selectAll()
            .asFlow()
            .mapToOneOrNull(coroutineContext)

    /**
     * isActive is an extension on the nullable type, so the empty case maps too.
     */
    fun runningSubscription(): Flow<Boolean> =
        getSubscriptions()
            .map(Subscription?::isActive)

    suspend fun update(subscription: Subscription) {
        withContext(coroutineContext) {
            queries.run {
                // Delete and insert commit together, so observers never see an empty table between
                // them.
                transaction {
                    // A stored subscription with another id is dropped before inserting.
                    val existingId = selectAllIds().executeAsOneOrNull()
                    val idMatches = existingId == subscription.id
                    if (!idMatches) {
                        deleteAll()
                    }
                    insert(
                        subscription.plan,
                        subscription.status,
                        subscription.currency,
                        subscription.priceInMinor,
                        subscription.billingPeriod,
                        subscription.id,
                    )
                }
            }
        }
    }

    /**
     * Afterwards getSubscriptions emits null.
     */
    suspend fun clear() {
        withContext(coroutineContext) {
            queries.deleteAll()
        }
    }
}
