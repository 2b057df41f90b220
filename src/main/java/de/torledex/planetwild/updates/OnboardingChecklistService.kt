/*
 * Builds and syncs the onboarding checklist shown in updates. updateTask records a task id in the
 * local checklist store and then sends that one task's checked state to the API, inside a
 * coroutine on the injected scope. pushEnabledTask counts notifications as enabled only when
 * permission is granted and the preference is MissionUpdates or All. checklistTasks merges stored
 * task rows, that notification flag and premium status into a sorted list of every known task
 * except Unknown. It also locks the prompt tasks for non-premium users.
 */
package de.torledex.planetwild.updates

import app.updates.TaskUpdateRequest
import de.torledex.planetwild.api.client.HttpWildApi
import de.torledex.planetwild.model.notification.NotificationPreferencesStatus
import de.torledex.planetwild.model.updates.OnboardingTaskId
import de.torledex.planetwild.permission.NotificationPermissionChecker
import de.torledex.planetwild.store.OnboardingTask
import de.torledex.planetwild.store.PushNotificationsStore
import de.torledex.planetwild.store.SqlOnboardingChecklistStore
import de.torledex.planetwild.store.SqlSubscriptionStore
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import de.torledex.planetwild.permission.NotificationPermissionStatus

class OnboardingChecklistService(
    private val api: HttpWildApi,
    internal val checklistStore: SqlOnboardingChecklistStore,
    internal val permissions: NotificationPermissionChecker,
    internal val preferenceStore: PushNotificationsStore,
    internal val subscriptionStore: SqlSubscriptionStore,
    private val scope: CoroutineScope
) {
    fun updateTask(
        id: OnboardingTaskId,
        postChecked: Boolean
    ) {
        // Returns at once; the store write and API call run later on the scope, and the returned
        // job is not kept.
        scope.launch {
            // Only the id is stored here; postChecked reaches the API request alone.
            checklistStore.upsert(id)

            val task = app.updates.UpdateCard.OnboardingChecklist.Task(
                id = id,
                checked = postChecked
            )

            api.updateOnboardingChecklist(TaskUpdateRequest(listOf(task)))
        }
    }


    internal fun pushEnabledTask(missionDetails: NotificationPermissionStatus, preferenceStatus: NotificationPreferencesStatus) =
        PushEnabled()(missionDetails, preferenceStatus)

    internal fun checklistTasks(
        checklistTasks: List<OnboardingTask>,
        enableNotificationsEnabled: Boolean,
        isPremium: Boolean,
    ) = ChecklistTasks()(checklistTasks, enableNotificationsEnabled, isPremium)

    private class PushEnabled {
        operator fun invoke(
            missionDetails: NotificationPermissionStatus,
            preferenceStatus: NotificationPreferencesStatus
        ): Boolean {
            // Any other permission status counts as not granted.
            val permissionGranted = missionDetails == NotificationPermissionStatus.PermissionGranted

            // Example: granted permission with MissionUpdates gives true, while granted permission
            // with a status outside this set gives false.
            val pushSubscribed = setOf(
                NotificationPreferencesStatus.MissionUpdates,
                NotificationPreferencesStatus.All
            ).contains(preferenceStatus)

            return permissionGranted && pushSubscribed
        }
    }

    private companion object {
        /**
         * These tasks are locked in checklistTasks when the user is not premium.
         */
        val promptTasks = setOf(
            OnboardingTaskId.Vote,
            OnboardingTaskId.UpdateLinkedIn,
            OnboardingTaskId.ExploreDiscord
        )
    }

    private class ChecklistTasks {
        operator fun invoke(
            checklistTasks: List<OnboardingTask>,
            enableNotificationsEnabled: Boolean,
            isPremium: Boolean
        ): List<UpdateCard.OnboardingChecklist.Task> {
            return OnboardingTaskId.entries
                .filter { it != OnboardingTaskId.Unknown }
                .map { id ->
                    val isChecked = when (id) {
                        // This task ignores stored rows and takes its state from the passed flag.
                        OnboardingTaskId.EnableNotifications -> enableNotificationsEnabled
                        else -> checklistTasks.firstOrNull { it.id == id }?.checked ?: false
                    }

                    // Example: Vote is locked for a non-premium user; for a premium user no task
                    // is locked.
                    val isAccepted = !isPremium && promptTasks.contains(id)

                    UpdateCard.OnboardingChecklist.Task(
                        id = id,
                        checked = isChecked,
                        locked = isAccepted
                    )
                }
                .sortedBy { it.id.order }
        }
    }
}
