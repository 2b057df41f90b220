/*
 * Binds one CommunityStats row's eleven values into the INSERT run by CommunityStatsUpsert, in
 * that statement's column order: state first, then the ten counters. Each value first passes
 * through the matching adapter on the queries object, so what is stored depends on those adapters.
 */
package de.torledex.planetwild.store

import app.cash.sqldelight.db.SqlPreparedStatement

/**
 * Holds only the values captured at construction. The driver invokes it once with the prepared
 * INSERT statement.
 */
class CommunityStatsInsertBinder(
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
	override fun invoke(execute: SqlPreparedStatement) {
		// Index 0 is state because the INSERT lists state as its first column. Indexes are
		// zero-based, so index 10 fills the eleventh placeholder.
		execute.bindString(0, queries.adapters.stateAdapter.encode(state))
		// Each counter is an Int but is bound as a Long, so its adapter must map Int to Long. An
		// exception thrown by an adapter propagates out of the transaction body that runs this
		// binder.
		execute.bindLong(index = 1, long = queries.adapters.missionSupportersAdapter.encode(value = missionSupporters))
		execute.bindLong(index = 2, long = queries.adapters.starterSupportersAdapter.encode(value = starterSupporters))
		execute.bindLong(index = 3, long = queries.adapters.heroSupportersAdapter.encode(value = heroSupporters))
		execute.bindLong(index = 4, long = queries.adapters.legendSupportersAdapter.encode(value = legendSupporters))
		execute.bindLong(index = 5, long = queries.adapters.missionsLaunchedAdapter.encode(value = missionsLaunched))
		execute.bindLong(index = 6, long = queries.adapters.fundingProvidedAdapter.encode(value = fundingProvided))
		execute.bindLong(index = 7, long = queries.adapters.totalMembersAdapter.encode(value = totalMembers))
		execute.bindLong(index = 8, long = queries.adapters.youtubeSubscribersAdapter.encode(value = youtubeSubscribers))
		execute.bindLong(index = 9, long = queries.adapters.instagramFollowersAdapter.encode(value = instagramFollowers))
		execute.bindLong(index = 10, long = queries.adapters.discordMembersAdapter.encode(value = discordMembers))
	}
}
