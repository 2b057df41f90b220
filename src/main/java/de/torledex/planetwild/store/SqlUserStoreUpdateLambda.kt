/*
 * Replaces or refreshes the stored user inside a transaction. invoke opens the transaction, and
 * update clears any different account before upserting the given user's fields.
 */
package de.torledex.planetwild.store

import app.cash.sqldelight.Query
import app.cash.sqldelight.TransactionWithoutReturn
import kotlinx.coroutines.CoroutineScope

class SqlUserStoreUpdateLambda(
    private val repo: UserRepository,
    private val user: User,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Hands the open transaction to MappingAdapter with the repository, kind 0 and the user.
        repo.queries.transaction(false) { MappingAdapter(repo, 0, user)(this) }
    }

    companion object {
        fun update(repo: UserRepository, user: User, transaction: TransactionWithoutReturn) {
            val queries = repo.queries
            val storedId = Query(
                -76173215,
                arrayOf("user"),
                queries.sqlDriver,
                "User.sq",
                "selectAllIds",
                "SELECT id FROM user",
            ) { cursor -> cursor.getString(0)!! }.executeAsOneOrNull()
            // A different account is stored: remove it before writing the new user.
            if (storedId != user.id) {
                // An empty table also reaches this branch, since null differs from any id. A
                // stored "a" with an incoming "b" deletes "a" first, while matching ids skip the
                // delete.
                queries.sqlDriver.execute(-1665980472, "DELETE FROM user", 0, null)
                queries.notifyUser(-1665980472)
            }
            queries.transaction(
                false,
                UpsertUserTransaction(
                    queries,
                    user.attributionType,
                    user.email,
                    user.firstName,
                    user.lastName,
                    user.analyticsId,
                    user.profilePictureUrl,
                    user.referralCode,
                    user.id,
                    user.joinedAt,
                    user.hasSourceAttribution,
                ),
            )
            // Called after the upsert, with an identifier different from the one the delete uses.
            queries.notifyUser(-1030329699)
        }
    }
}
