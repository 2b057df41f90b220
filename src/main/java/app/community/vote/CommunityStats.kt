package app.community.vote

import kotlinx.serialization.Required
import kotlinx.serialization.Serializable

/**
 * Statistics about the community.
 * All values are required when deserialized; the defaults apply only to the no-argument constructor.
 *
 * @property missionSupporters Total mission supporters
 * @property starterSupporters Total starter tier supporters
 * @property heroSupporters Total hero tier supporters
 * @property legendSupporters Total legend tier supporters
 * @property missionsLaunched Number of launched missions
 * @property fundingProvided Funding provided
 * @property totalMembers Total community members
 * @property youtubeSubscribers YouTube subscriber count
 * @property instagramFollowers Instagram follower count
 * @property discordMembers Discord community member count
 */
@Serializable
data class CommunityStats(
    @Required val missionSupporters: Int = 978,
    @Required val starterSupporters: Int = 621,
    @Required val heroSupporters: Int = 57,
    @Required val legendSupporters: Int = 11,
    @Required val missionsLaunched: Int = 6,
    @Required val fundingProvided: Int = 55250,
    @Required val totalMembers: Int = 4933,
    @Required val youtubeSubscribers: Int = 32561,
    @Required val instagramFollowers: Int = 1001,
    @Required val discordMembers: Int = 352
)
