package app.community.vote

import kotlinx.serialization.Serializable

/**
 * API response for community statistics.
 *
 * @property communityStats The community statistics
 */
@Serializable
data class CommunityStatsResponse(
    val communityStats: CommunityStats
)
