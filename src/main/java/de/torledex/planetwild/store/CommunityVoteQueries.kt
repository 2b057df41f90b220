package de.torledex.planetwild.store

import app.cash.sqldelight.TransacterImpl
import app.cash.sqldelight.db.SqlDriver
import app.cash.sqldelight.driver.android.AndroidSqliteDriver

/**
 * Holds the vote column adapters. The upsert classes reach the driver through sqlDriver.
 */
class CommunityVoteQueries(
	driver: AndroidSqliteDriver,
	val adapters: CommunityVoteKey.CommunityVoteAdapters,
) : TransacterImpl(driver) {
	/** Gives the statement classes of this package access to the driver. */
	val sqlDriver: SqlDriver
		get() = driver
}
