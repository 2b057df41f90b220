/*
 * Waits one second, then marks the ExploreDiscord onboarding task checked.
 */
package de.torledex.planetwild.updates

import de.torledex.planetwild.model.updates.OnboardingTaskId
import kotlinx.coroutines.delay
import kotlin.time.Duration.Companion.seconds

internal suspend fun UpdatesPresenter.startExploreDiscordTask() {
    // Cancelling the coroutine during this wait skips the task update.
    delay(1.seconds)
    onboardingChecklistService.updateTask(
        id = OnboardingTaskId.ExploreDiscord,
        postChecked = true,
    )
}
