/*
 * Reads one snapshot from observeAll and returns the checked flag of the task whose id matches by
 * identity (===), or false if no task matches.
 */
package de.torledex.planetwild.store

import de.torledex.planetwild.model.updates.OnboardingTaskId
import kotlinx.coroutines.flow.first

suspend fun SqlOnboardingChecklistStore.hasCompleted(taskId: OnboardingTaskId): Boolean =
    observeAll().first().firstOrNull { it.id === taskId }?.checked ?: false
