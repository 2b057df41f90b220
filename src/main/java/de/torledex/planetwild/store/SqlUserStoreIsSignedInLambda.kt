package de.torledex.planetwild.store

import app.cash.sqldelight.Query
import de.torledex.planetwild.android.ui.PresenterLambda
import kotlinx.coroutines.CoroutineScope

class SqlUserStoreIsSignedInLambda(
    private val repo: UserRepository,
) : suspend (CoroutineScope) -> Boolean {
    override suspend fun invoke(scope: CoroutineScope): Boolean {
        val queries = repo.queries
        // Signed in means exactly one user row exists; executeAsOneOrNull throws if the table ever
        // holds two or more.
        return Query(
            -76173215,
            arrayOf("user"),
            queries.driver,
            "User.sq",
            "selectAllIds",
            "SELECT id FROM user",
            PresenterLambda(10),
        ).executeAsOneOrNull() != null
    }
}
