/*
 * Reads, upserts and clears the communityStats table, keyed by state, through an Android SQLite
 * driver and a set of column adapters. Reads are returned as a SelectAllByStateQuery, which
 * registers listeners under the "communityStats" key. upsert and deleteAll write to the table and
 * then notify that same key, so live queries re-run after each change. The upsert runs
 * CommunityStatsUpsert inside one transaction, and that class reaches back into this object for
 * sqlDriver and adapters.
 */
package de.torledex.planetwild.store

import app.cash.sqldelight.Query
import app.cash.sqldelight.TransacterImpl
import app.cash.sqldelight.db.QueryResult
import app.cash.sqldelight.db.SqlCursor
import app.cash.sqldelight.db.SqlDriver
import app.cash.sqldelight.driver.android.AndroidSqliteDriver

class CommunityStatsQueries(
	driver: AndroidSqliteDriver,
	val adapters: CommunityStats.Adapter,
) : TransacterImpl(driver) {
	/** Gives the statement classes of this package access to the driver. */
	val sqlDriver: SqlDriver
		get() = driver

	/**
	 * Each row is decoded column by column in SELECT order (0 is state, 1 to 10 are the counters)
	 * and handed to CommunityStatsFactory. A NULL in any column throws at the !! before its
	 * adapter runs.
	 */
	fun selectAllByState(state: CommunityStatsState): SelectAllByStateQuery<CommunityStats> =
		SelectAllByStateQuery(state) { cursor ->
			CommunityStatsFactory()(
				adapters.stateAdapter.decode(cursor.getString(0)!!),
				adapters.missionSupportersAdapter.decode(cursor.getLong(1)!!),
				adapters.starterSupportersAdapter.decode(cursor.getLong(2)!!),
				adapters.heroSupportersAdapter.decode(cursor.getLong(3)!!),
				adapters.legendSupportersAdapter.decode(cursor.getLong(4)!!),
				adapters.missionsLaunchedAdapter.decode(cursor.getLong(5)!!),
				adapters.fundingProvidedAdapter.decode(cursor.getLong(6)!!),
				adapters.totalMembersAdapter.decode(cursor.getLong(7)!!),
				adapters.youtubeSubscribersAdapter.decode(cursor.getLong(8)!!),
				adapters.instagramFollowersAdapter.decode(cursor.getLong(9)!!),
				adapters.discordMembersAdapter.decode(cursor.getLong(10)!!),
			)
		}

	fun upsert(stats: CommunityStats) {
		// Passing false lets this join a transaction that is already open instead of throwing. The
		// UPDATE and INSERT then commit or roll back together.
		transaction(false, with(stats) {
			CommunityStatsUpsert(missionSupporters, starterSupporters, heroSupporters, legendSupporters,
				missionsLaunched, fundingProvided, totalMembers, youtubeSubscribers, instagramFollowers,
				discordMembers, this@CommunityStatsQueries, state)
		})
		// This line is reached only after the transaction call returns. Listeners therefore see
		// the effects of both statements, and nothing is notified if the transaction throws.
		notifyQueries(385027769) { emit -> emit("communityStats") }
	}

	fun deleteAll() {
		// Removes every row whatever its state, and binds no parameters.
		driver.execute(-1519547418, "DELETE FROM communityStats", 0)
		notifyQueries(-1519547418) { emit -> emit("communityStats") }
	}

	/**
	 * Carries the state filter. T is whatever the mapper builds, which is CommunityStats when
	 * created by selectAllByState.
	 */
	inner class SelectAllByStateQuery<out T : Any>(
		val state: CommunityStatsState,
		mapper: (SqlCursor) -> T,
	) : Query<T>(mapper) {
		/**
		 * Listeners are keyed by the same table name that upsert and deleteAll pass to
		 * notifyQueries. That shared name is what makes observers re-query after a write.
		 */
		override fun addListener(listener: Query.Listener) {
			driver.addListener("communityStats", listener = listener)
		}

		override fun removeListener(listener: Query.Listener) {
			driver.removeListener("communityStats", listener = listener)
		}

		override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> = driver.executeQuery(
			identifier = -2139491250,
			sql = """
				|SELECT communityStats.state, communityStats.missionSupporters, communityStats.starterSupporters, communityStats.heroSupporters, communityStats.legendSupporters, communityStats.missionsLaunched, communityStats.fundingProvided, communityStats.totalMembers, communityStats.youtubeSubscribers, communityStats.instagramFollowers, communityStats.discordMembers FROM communityStats
				|WHERE state = ?
			""".trimMargin(),
			mapper = mapper,
			parameters = 1,
		) {
			// The single placeholder takes the state encoded by the same adapter used for writing,
			// so it matches only rows stored in that encoding.
			bindString(index = 0, string = adapters.stateAdapter.encode(state))
		}

		override fun toString(): String = "CommunityStats.sq:selectAllByState"
	}
}
