package de.torledex.planetwild.store

import kotlinx.coroutines.CoroutineScope
import app.lambdas.NavigationLambda

class SqlUserStoreClearLambda(
    private val repo: UserRepository,
) : suspend (CoroutineScope) -> Unit {
    /**
     * Without this notification, flows observing the user table keep emitting the deleted row.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        val queries = repo.queries
        queries.driver.execute(-1665980472, "DELETE FROM user", 0, null)
        queries.notifyQueries(-1665980472, NavigationLambda(8))
    }
}
