/*
 * Binds the values for the UPDATE run by CommunityStatsUpsert: the ten counters go to the SET
 * placeholders at indexes 0 to 9, and the state goes to the WHERE placeholder at index 10. It
 * takes the same inputs as CommunityStatsInsertBinder but binds state last instead of first,
 * because the UPDATE names state only in its WHERE clause.
 */
package de.torledex.planetwild.store

import app.cash.sqldelight.db.SqlPreparedStatement

class CommunityStatsUpdateBinder(
	private val missionSupporters: Int,
	private val starterSupporters: Int,
	private val heroSupporters: Int,
	private val legendSupporters: Int,
	private val missionsLaunched: Int,
	private val fundingProvided: Int,
	private val totalMembers: Int,
	private val youtubeSubscribers: Int,
	private val instagramFollowers: Int,
	private val discordMembers: Int,
	private val queries: CommunityStatsQueries,
	private val state: CommunityStatsState,
) : (SqlPreparedStatement) -> Unit {
	/**
	 * Uses the same adapters as the insert binder, so both statements store the same encoded form
	 * for a given row.
	 */
	override fun invoke(execute: SqlPreparedStatement) {
		// The order must follow the SET list exactly. Swapping two of these lines would write one
		// counter into another column without any error.
		execute.bindLong(0, queries.adapters.missionSupportersAdapter.encode(value = missionSupporters))
		execute.bindLong(index = 1, long = queries.adapters.starterSupportersAdapter.encode(value = starterSupporters))
		execute.bindLong(index = 2, long = queries.adapters.heroSupportersAdapter.encode(value = heroSupporters))
		execute.bindLong(index = 3, long = queries.adapters.legendSupportersAdapter.encode(value = legendSupporters))
		execute.bindLong(index = 4, long = queries.adapters.missionsLaunchedAdapter.encode(value = missionsLaunched))
		execute.bindLong(index = 5, long = queries.adapters.fundingProvidedAdapter.encode(value = fundingProvided))
		execute.bindLong(index = 6, long = queries.adapters.totalMembersAdapter.encode(value = totalMembers))
		execute.bindLong(index = 7, long = queries.adapters.youtubeSubscribersAdapter.encode(value = youtubeSubscribers))
		execute.bindLong(index = 8, long = queries.adapters.instagramFollowersAdapter.encode(value = instagramFollowers))
		execute.bindLong(index = 9, long = queries.adapters.discordMembersAdapter.encode(value = discordMembers))
		execute.bindString(10, queries.adapters.stateAdapter.encode(state))
	}
}
