/*
 * Writes and clears the communityVote table, keyed by category. After each write it notifies the
 * "communityVote" key so observers re-query.
 */
package de.torledex.planetwild.store

import app.cash.sqldelight.TransacterImpl
import app.cash.sqldelight.db.SqlDriver
import app.cash.sqldelight.driver.android.AndroidSqliteDriver
import de.torledex.planetwild.model.community.CommunityVoteAnswerType
import de.torledex.planetwild.model.community.CommunityVoteCategory

class CommunityVoteQueries(
	driver: AndroidSqliteDriver,
	val adapters: CommunityVoteKey.CommunityVoteAdapters,
) : TransacterImpl(driver) {
	/** Gives the statement classes of this package access to the driver. */
	val sqlDriver: SqlDriver
		get() = driver

	fun upsert(category: CommunityVoteCategory, answer: CommunityVoteAnswerType?) {
		// A null answer is accepted and stored as NULL by CommunityVoteUpsert.
		transaction(false, CommunityVoteUpsert(this, answer, category))
		notifyQueries(1645401452) { emit -> emit("communityVote") }
	}

	fun deleteAll() {
		// Clears the votes for every category at once.
		driver.execute(-1306442410, "DELETE FROM communityVote", 0)
		notifyQueries(-1306442410) { emit -> emit("communityVote") }
	}
}
