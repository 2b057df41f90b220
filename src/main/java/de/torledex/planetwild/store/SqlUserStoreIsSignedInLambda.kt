/*
 * Reports signed-in as true exactly when the user table yields one id; executeAsOneOrNull returns
 * null when there are no rows and throws if there are several.
 */
package de.torledex.planetwild.store

import app.cash.sqldelight.Query
import kotlinx.coroutines.CoroutineScope

class SqlUserStoreIsSignedInLambda(
    private val repo: UserRepository,
) : suspend (CoroutineScope) -> Boolean {
    override suspend fun invoke(scope: CoroutineScope): Boolean {
        val queries = repo.queries
        return Query(
            -76173215,
            arrayOf("user"),
            queries.sqlDriver,
            "User.sq",
            "selectAllIds",
            "SELECT id FROM user",
        ) { cursor -> cursor.getString(0)!! }.executeAsOneOrNull() != null
    }
}
