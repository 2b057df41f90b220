/*
 * Holds one snapshot of community counts together with its state, and describes how SQLDelight
 * should convert each field when it is stored. withState returns a copy that differs only in its
 * state, and the nested Adapter groups one column adapter per field so a driver can encode and
 * decode a row.
 */
package de.torledex.planetwild.store

import app.cash.sqldelight.ColumnAdapter

/**
 * Field order here matches the argument order CommunityStatsFactory passes to the constructor,
 * which takes all eleven values.
 */
data class CommunityStats(
    val state: CommunityStatsState,
    val missionSupporters: Int,
    val starterSupporters: Int,
    val heroSupporters: Int,
    val legendSupporters: Int,
    val missionsLaunched: Int,
    val fundingProvided: Int,
    val totalMembers: Int,
    val youtubeSubscribers: Int,
    val instagramFollowers: Int,
    val discordMembers: Int,
) {
    /**
     * Same result as copy(state = state): every count is carried over unchanged and only the state
     * is swapped.
     */
    fun withState(state: CommunityStatsState) = CommunityStats(
        state = state,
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
    )

    /**
     * Converts the state to and from its String column, and each count to and from its INTEGER
     * column.
     */
    class Adapter(
        val stateAdapter: ColumnAdapter<CommunityStatsState, String>,
        val missionSupportersAdapter: ColumnAdapter<Int, Long>,
        val starterSupportersAdapter: ColumnAdapter<Int, Long>,
        val heroSupportersAdapter: ColumnAdapter<Int, Long>,
        val legendSupportersAdapter: ColumnAdapter<Int, Long>,
        val missionsLaunchedAdapter: ColumnAdapter<Int, Long>,
        val fundingProvidedAdapter: ColumnAdapter<Int, Long>,
        val totalMembersAdapter: ColumnAdapter<Int, Long>,
        val youtubeSubscribersAdapter: ColumnAdapter<Int, Long>,
        val instagramFollowersAdapter: ColumnAdapter<Int, Long>,
        val discordMembersAdapter: ColumnAdapter<Int, Long>,
    )
}
