/*
 * Deletes every stored user row, then calls notifyUser with the same identifier the delete
 * statement used.
 */
package de.torledex.planetwild.store

import kotlinx.coroutines.CoroutineScope

class SqlUserStoreClearLambda(
    private val repo: UserRepository,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val queries = repo.queries
        queries.sqlDriver.execute(-1665980472, "DELETE FROM user", 0, null)
        queries.notifyUser(-1665980472)
    }
}
