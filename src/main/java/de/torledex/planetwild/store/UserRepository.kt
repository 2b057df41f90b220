/*
 * Gives suspend and Flow access to the user table, running each database call on the supplied
 * coroutine context. update runs MappingAdapter with kind 0 inside a transaction, and clear
 * delegates to SqlUserStoreClearLambda.
 */
package de.torledex.planetwild.store

import app.cash.sqldelight.Query
import app.cash.sqldelight.coroutines.asFlow
import app.cash.sqldelight.coroutines.mapToOneOrNull
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.withContext

class UserRepository(
	val queries: UserQueries,
	val coroutineContext: CoroutineContext,
) {
	suspend fun isSignedIn(): Boolean = withContext(coroutineContext) {
		// True when selectAll yields a row. executeAsOneOrNull throws if it yields more than one.
		queries.selectAll().executeAsOneOrNull() != null
	}

	suspend fun update(
		user: User,
	) {
		withContext(coroutineContext) {
			// MappingAdapter kind 0 receives this repository, the user and the open transaction,
			// so its writes share one commit.
			queries.transaction { MappingAdapter(this@UserRepository, 0, user)(this) }
		}
	}

	suspend fun clear() = withContext(coroutineContext, SqlUserStoreClearLambda(this))

	/**
	 * Emits the current user, or null when the table is empty, and emits again whenever the "user"
	 * key is notified.
	 */
	fun observeAllUsers(): Flow<User?> = Query(
		1271720663,
		arrayOf("user"),
		queries.sqlDriver,
		"User.sq",
		"selectAll",
		"SELECT user.id, user.email, user.firstName, user.lastName, user.analyticsId, user.attributionType, user.hasSourceAttribution, user.joinedAt, user.profilePictureUrl, user.referralCode FROM user",
	) { cursor -> QueryRowMapper(UserFactory(), queries, 1)(cursor) as User }
		.asFlow()
		.mapToOneOrNull(coroutineContext)
}
