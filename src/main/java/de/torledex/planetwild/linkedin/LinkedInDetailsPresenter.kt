/*
 * Drives a screen that marks the LinkedIn onboarding task as done and then navigates away. start
 * reads the first value from observeAllUsers into the model's email while collecting UI actions at
 * the same time. ActionCollector turns each action into model updates, checklist and analytics
 * calls, and navigation. On the call-to-action the status moves from Idle to Loading to Sent, and
 * on dismissal it returns to Idle.
 */
package de.torledex.planetwild.linkedin

import analytics.events.ReferralShareOrLinkedInEvent
import de.torledex.planetwild.NavDestinationResolver
import de.torledex.planetwild.Presenter
import de.torledex.planetwild.analytics.RudderAnalytics
import de.torledex.planetwild.model.updates.OnboardingTaskId
import de.torledex.planetwild.nav.NavDestination
import de.torledex.planetwild.nav.NavigationDispatcher
import de.torledex.planetwild.store.UserRepository
import de.torledex.planetwild.updates.OnboardingChecklistService
import kotlin.time.Duration.Companion.seconds
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

internal typealias LinkedInDetailsActionCollector = FlowCollector<LinkedInDetailsPresenter.Action>

/**
 * enabled decides whether dismissing the sent state opens a resolved destination or simply
 * navigates back.
 */
internal class LinkedInDetailsPresenter(
  private val enabled: Boolean,
  private val analytics: RudderAnalytics,
  private val settings: NavDestinationResolver,
  private val onboardingChecklist: OnboardingChecklistService,
  private val profileStore: UserRepository,
  private val navDispatcher: NavigationDispatcher,
) : Presenter<LinkedInDetailsPresenter.Model, LinkedInDetailsPresenter.Action>(LinkedInDetailsPresenter.Model()) {
  sealed class Action {
    data object OnUpClicked : Action()
    data object OnCtaClicked : Action()
    data object OnSentDismissed : Action()
  }

  override suspend fun start() =
    coroutineScope {
      // Launching the lookup keeps it from blocking collectEvents, and coroutineScope returns only
      // after both finish.
      launch {
        val user = profileStore.observeAllUsers().first()
        // A null user leaves email as an empty string.
        updateModel { copy(email = user?.email ?: "") }
      }

      collectEvents(ActionCollector())
    }

  data class Model(
    val email: String = "",
    val status: SendState = SendState.Idle,
  )

  private inner class ActionCollector : LinkedInDetailsActionCollector {
    override suspend fun emit(event: Action) = handleAction(event)

    private suspend fun handleAction(event: Action) {
      when (event) {
        Action.OnUpClicked -> {
          navDispatcher.navigateHome()
        }

        Action.OnCtaClicked -> {
          updateModel { copy(status = SendState.Loading) }

          // Keeps the loading state for at least two seconds.
          coroutineScope {
            launch { delay(2.seconds) }
            // The scope waits for both this update and the delay, so Sent is set only after
            // whichever takes longer.
            onboardingChecklist.updateTask(OnboardingTaskId.UpdateLinkedIn, true)
          }

          // If the task update throws, the analytics event and the Sent update are both skipped.
          analytics.trackEvent(ReferralShareOrLinkedInEvent(0))

          updateModel { copy(status = SendState.Sent) }
        }

        Action.OnSentDismissed -> {
          updateModel { copy(status = SendState.Idle) }

          if (enabled) {
            // Pops everything up to and including Root, falling back to the default destination when no
            // destination resolves.
            navDispatcher.navigate(
              destination = settings.resolveDestination() ?: NavDestination.defaultDestination,
              popUpTo = NavigationDispatcher.Request.PopUpTo(NavDestination.Root::class, inclusive = true),
            )
          } else {
            navDispatcher.navigateBack()
          }
        }
      }
    }
  }
}
