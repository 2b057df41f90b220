/*
 * Empties the local stores in one pass by calling clear on each of the ten injected stores in
 * turn.
 */
package de.torledex.planetwild.store

class DatabaseClearer(
    val communityStatsStore: SqlCommunityStatsStore,
    val sessionStore: CommunityVoteStore,
    val defaultProfilePictureStore: DefaultProfilePictureStore,
    val missionReactionStore: SqlMissionReactionStore,
    val missionStore: SqlMissionStore,
    val onboardingChecklistStore: SqlOnboardingChecklistStore,
    val pushNotificationsStore: PushNotificationsStore,
    val subscriptionStore: SqlSubscriptionStore,
    val updateCardStore: SqlUpdateCardStore,
    val userStore: UserRepository
) {
    /**
     * The calls run in the listed order, each awaited before the next. If one throws, the stores
     * after it are not cleared, and nothing here restores the ones before it.
     */
    suspend fun clear() {
        this.communityStatsStore.clear()
        this.sessionStore.clear()
        this.defaultProfilePictureStore.clear()
        this.missionReactionStore.clear()
        this.missionStore.clear()
        this.onboardingChecklistStore.clear()
        this.pushNotificationsStore.clear()
        this.subscriptionStore.clear()
        this.updateCardStore.clear()
        this.userStore.clear()
    }
}
