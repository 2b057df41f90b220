/*
 * Turns the two actions of a LinkedIn intro screen into analytics events, a checklist update and
 * navigation; the presenter keeps no model of its own, since its model type is Unit. In start,
 * each branch tracks its event before it navigates.
 */
package de.torledex.planetwild.linkedin

import analytics.events.DeleteAccountOrLinkedInEvent
import analytics.events.LinkedInNotInterestedEvent
import de.torledex.planetwild.NavDestinationResolver
import de.torledex.planetwild.Presenter
import de.torledex.planetwild.analytics.RudderAnalytics
import de.torledex.planetwild.model.updates.OnboardingTaskId
import de.torledex.planetwild.nav.NavDestination
import de.torledex.planetwild.nav.NavigationDispatcher
import de.torledex.planetwild.updates.OnboardingChecklistService
import kotlinx.coroutines.coroutineScope

class LinkedInIntroPresenter(
    private val analytics: RudderAnalytics,
    private val repository: NavDestinationResolver,
    private val checklistService: OnboardingChecklistService,
    private val navDispatcher: NavigationDispatcher,
) : Presenter<Unit, LinkedInIntroPresenter.Action>(
    initialModel = Unit,
) {

    /**
     * These are the only inputs the presenter handles, and the when in start covers both, so any
     * new subclass must be handled there too.
     */
    sealed class Action {
        data object OnCtaClicked : Action()

        data object OnDismissClicked : Action()
    }

    override suspend fun start(): Unit = coroutineScope {
        collectEvents { action ->
            when (action) {
                is Action.OnCtaClicked -> {
                    analytics.trackEvent(
                        DeleteAccountOrLinkedInEvent(0),
                    )
                    // The call-to-action opens the details screen without writing to the
                    // checklist.
                    navDispatcher.navigate(
                        NavDestination.LinkedInDetails(fromMac = true),
                    )
                }
                is Action.OnDismissClicked -> {
                    analytics.trackEvent(LinkedInNotInterestedEvent())
                    // Records the LinkedIn task as false before navigating away.
                    checklistService.updateTask(OnboardingTaskId.UpdateLinkedIn, false)
                    // Uses the resolver's destination, or AccountCompletion when it returns null,
                    // and sends a PopUpTo request for Root with inclusive set, so the intro is not
                    // left to return to.
                    navDispatcher.navigate(
                        repository.resolveDestination() ?: NavDestination.AccountCompletion,
                        NavigationDispatcher.Request.PopUpTo(
                            NavDestination.Root::class,
                            inclusive = true,
                        ),
                    )
                }
            }
        }
    }
}
