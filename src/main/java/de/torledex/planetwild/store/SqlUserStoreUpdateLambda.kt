package de.torledex.planetwild.store

import app.cash.sqldelight.Query
import app.cash.sqldelight.TransactionWithoutReturn
import de.torledex.planetwild.android.ui.PresenterLambda
import kotlinx.coroutines.CoroutineScope
import app.lambdas.NavigationLambda

class SqlUserStoreUpdateLambda(
    private val repo: UserRepository,
    private val user: User,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Passing false lets this join an enclosing transaction, so the read, delete and upsert
        // commit together.
        repo.queries.transaction(false, SqlUserStoreUpdateTransaction(repo, 0, user))
    }

    companion object {
        fun update(repo: UserRepository, user: User, transaction: TransactionWithoutReturn) {
            val queries = repo.queries
            val storedId = Query(
                -76173215,
                arrayOf("user"),
                queries.driver,
                "User.sq",
                "selectAllIds",
                "SELECT id FROM user",
                PresenterLambda(10),
            ).executeAsOneOrNull() as String?
            // A different account is stored: remove it before writing the new user.
            if (storedId != user.id) {
                queries.driver.execute(-1665980472, "DELETE FROM user", 0, null)
                queries.notifyQueries(-1665980472, NavigationLambda(8))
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
            // Observers of the user row re-query only after this notification.
            queries.notifyQueries(-1030329699, coil.compose.d_2(9))
        }
    }
}
