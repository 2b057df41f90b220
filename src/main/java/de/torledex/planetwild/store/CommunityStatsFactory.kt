/*
 * Builds CommunityStats from eleven positional values, so code that expects a plain function of
 * that shape can create rows without calling the constructor itself.
 */
package de.torledex.planetwild.store

/**
 * As a function type, an instance can be passed anywhere a (state, ten Ints) -> CommunityStats
 * lambda is accepted.
 */
class CommunityStatsFactory : (CommunityStatsState, Int, Int, Int, Int, Int, Int, Int, Int, Int, Int) -> CommunityStats {
    /**
     * Each argument is forwarded by name to the field of the same name.
     */
    override fun invoke(
        state: CommunityStatsState,
        missionSupporters: Int,
        starterSupporters: Int,
        heroSupporters: Int,
        legendSupporters: Int,
        missionsLaunched: Int,
        fundingProvided: Int,
        totalMembers: Int,
        youtubeSubscribers: Int,
        instagramFollowers: Int,
        discordMembers: Int,
    ): CommunityStats = CommunityStats(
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
}
