package de.torledex.planetwild.oneoff.tasks

import co.touchlab.kermit.Logger
import de.torledex.planetwild.api.model.ApiError
import de.torledex.planetwild.api.model.ApiSuccess
import app.updates.TaskUpdateRequest
import app.updates.UpdateCard
import de.torledex.planetwild.api.client.HttpWildApi
import de.torledex.planetwild.model.updates.OnboardingTaskId
import de.torledex.planetwild.oneoff.OneOffTask
import de.torledex.planetwild.store.SqlOnboardingChecklistStore
import de.torledex.planetwild.store.UserRepository
import de.torledex.planetwild.update.UpdateService
import kotlinx.coroutines.flow.first

/**
 * This task is responsible for POSTing the current status of the onboarding checklist to the
 * server.
 * */
class PostOnboardingChecklist(
  val api: HttpWildApi,
  val checklistStore: SqlOnboardingChecklistStore,
  val updates: UpdateService,
  val settings: UserRepository
) : OneOffTask {
  /**
   * After success, the executor stores 1 and never runs this task again.
   */
  override val order: Int
    get() = 1

  override suspend fun run(): Boolean {
    // With no signed-in user there is nothing to post, so this counts as done.
    if (!settings.isSignedIn()) {
      return true
    }

    val status = updates.updateStatus().first()
    // While an app update is required, fail without storing order 1, so the task is retried on a
    // later start.
    if (status is UpdateService.Status.AppUpdateRequired) {
      return false
    }

    val allTasks = checklistStore.observeAll().first()
    // Keep only the stored tasks whose IDs are required
    val required = allTasks.filter { it.id in REQUIRED_TASKS }
    // None of the required tasks are stored; nothing to send.
    if (required.isEmpty()) {
      return true
    }

    // Send the required items
    val request = TaskUpdateRequest(
      required.map { task ->
        UpdateCard.OnboardingChecklist.Task(
          id = task.id,
          checked = task.checked
        )
      },
    )
    val result = api.updateOnboardingChecklist(request)
    // An API error returns false, so the executor stops and retries this task on a later start.
    return when (result) {
      is ApiError -> {
        Logger.i { "Failed to POST initial state of onboarding checklist." }
        false
      }

      is ApiSuccess<*> -> true
    }
  }

  companion object {
    val REQUIRED_TASKS = setOf(
      OnboardingTaskId.ExploreMissions,
      OnboardingTaskId.CustomizePhoto,
      OnboardingTaskId.ExploreDiscord
    )
  }
}
