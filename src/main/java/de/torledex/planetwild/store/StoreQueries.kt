/*
 * Exposes the database root and one query object per store as read-only properties, so callers
 * reach every table through one interface. The declared type of each property, not its name, fixes
 * which queries object it returns.
 */
package de.torledex.planetwild.store

interface StoreQueries {
    val database: PlanetWildDatabase
    val missionReactionQueries: MissionReactionQueries
    val onboardingTaskQueries: OnboardingChecklistQueries
    val userQueries: UpcomingMissionQueries
    val communityQueries: UpdateCardQueries
    val statsQueries: CommunityStatsQueries
    val checklistQueries: CommunityVoteQueries
    val settingsQueries: AndroidDatabase
    val profileQueries: DefaultProfilePictureQueries
    val supporterQueries: MissionQueries
    val notificationPreferenceQueries: NotificationPreferenceQueries
}
