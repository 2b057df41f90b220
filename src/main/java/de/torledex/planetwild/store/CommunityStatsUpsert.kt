/*
 * Writes one communityStats row as an upsert inside the transaction opened by
 * CommunityStatsQueries.upsert. It first updates the row whose state matches, then runs an INSERT
 * OR IGNORE of the same row. Both statements take the same eleven values, bound by
 * CommunityStatsUpdateBinder and CommunityStatsInsertBinder in the order each SQL text expects.
 */
package de.torledex.planetwild.store

import app.cash.sqldelight.TransactionWithoutReturn

class CommunityStatsUpsert(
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
) : (TransactionWithoutReturn) -> Unit {
	/**
	 * The transaction argument is not read here. The two statements are atomic because the caller
	 * runs this body inside transaction(...).
	 */
	override fun invoke(transaction: TransactionWithoutReturn) {
		val driver = queries.sqlDriver
		// The UPDATE runs first. If a row with this state exists, its ten counters are replaced,
		// and the INSERT that follows is skipped when it would break a table constraint. If no row
		// exists, the UPDATE changes zero rows and the INSERT adds one.
		driver.execute(
			identifier = 385027769,
			sql = """
				|UPDATE communityStats
				|  SET missionSupporters = ?,
				|      starterSupporters = ?,
				|      heroSupporters = ?,
				|      legendSupporters = ?,
				|      missionsLaunched = ?,
				|      fundingProvided = ?,
				|      totalMembers = ?,
				|      youtubeSubscribers = ?,
				|      instagramFollowers = ?,
				|      discordMembers = ?
				|  WHERE state = ?
			""".trimMargin(),
			parameters = 11,
			binders = CommunityStatsUpdateBinder(
				missionSupporters = missionSupporters,
				starterSupporters = starterSupporters,
				heroSupporters = heroSupporters,
				legendSupporters = legendSupporters,
				missionsLaunched = missionsLaunched,
				fundingProvided = fundingProvided,
				totalMembers = totalMembers,
				youtubeSubscribers = youtubeSubscribers,
				instagramFollowers = instagramFollowers,
				discordMembers = discordMembers,
				queries = queries,
				state = state,
			)
		)
		// Uses a different identifier from the UPDATE, so the driver keeps the two statement texts
		// apart. The counters bound here are the same values captured at construction.
		queries.sqlDriver.execute(
			identifier = 385027770,
			sql = """
				|INSERT OR IGNORE INTO communityStats(
				|    state,
				|    missionSupporters,
				|    starterSupporters,
				|    heroSupporters,
				|    legendSupporters,
				|    missionsLaunched,
				|    fundingProvided,
				|    totalMembers,
				|    youtubeSubscribers,
				|    instagramFollowers,
				|    discordMembers
				|  )
				|  VALUES (
				|    ?,
				|    ?,
				|    ?,
				|    ?,
				|    ?,
				|    ?,
				|    ?,
				|    ?,
				|    ?,
				|    ?,
				|    ?
				|  )
			""".trimMargin(),
			parameters = 11,
			binders = CommunityStatsInsertBinder(
				missionSupporters = missionSupporters,
				starterSupporters = starterSupporters,
				heroSupporters = heroSupporters,
				legendSupporters = legendSupporters,
				missionsLaunched = missionsLaunched,
				fundingProvided = fundingProvided,
				totalMembers = totalMembers,
				youtubeSubscribers = youtubeSubscribers,
				instagramFollowers = instagramFollowers,
				discordMembers = discordMembers,
				queries = queries,
				state = state,
			)
		)
	}
}
