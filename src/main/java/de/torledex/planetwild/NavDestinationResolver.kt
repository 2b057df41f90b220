/*
 * Chooses an onboarding destination from the first value of observeAllUsers, checking conditions
 * in a fixed priority order. A null result means no destination, which is also returned when no
 * user is emitted.
 */
package de.torledex.planetwild

import de.torledex.planetwild.model.updates.OnboardingTaskId
import de.torledex.planetwild.nav.NavDestination
import de.torledex.planetwild.permission.NotificationPermissionChecker
import de.torledex.planetwild.store.SqlOnboardingChecklistStore
import de.torledex.planetwild.store.SqlSubscriptionStore
import de.torledex.planetwild.store.UserRepository
import de.torledex.planetwild.store.hasCompleted
import de.torledex.planetwild.store.preferences.BooleanPreference
import kotlinx.coroutines.flow.first

class NavDestinationResolver(
    private val database: UserRepository,
    private val checklistStore: SqlOnboardingChecklistStore,
    private val permissions: NotificationPermissionChecker,
    private val subscriptionStore: SqlSubscriptionStore,
    private val tutorialPrefs: BooleanPreference,
    private val firstRunPrefs: BooleanPreference,
) {
    suspend fun resolveDestination(): NavDestination? {
        val user = database.observeAllUsers().first() ?: return null

        if (user.firstName == null || user.lastName == null) {
            return NavDestination.SignUp(null)
        }

        // A running subscription with no attributionType sends the user to NameAttribution before
        // any later check runs.
        val hasRunningSubscription = subscriptionStore.runningSubscription().first()
        if (hasRunningSubscription && user.attributionType == null) {
            return NavDestination.NameAttribution
        }

        // Comparing with true treats a null answer from the permission checker the same as not
        // needing permission.
        if (!firstRunPrefs.get() && permissions.needsNotificationPermission() == true) {
            return NavDestination.Notifications
        }

        // Users without a running subscription stop here with null, so the tutorial and LinkedIn
        // checks apply only to subscribers.
        if (!subscriptionStore.runningSubscription().first()) {
            return null
        }

        if (!tutorialPrefs.get()) {
            return NavDestination.SurveyPersona
        }

        if (!checklistStore.hasCompleted(OnboardingTaskId.UpdateLinkedIn)) {
            return NavDestination.LinkedInIntro
        }
        return null
    }
}
