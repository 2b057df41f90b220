/*
 * Tests the LinkedIn onboarding step for an onboarded subscriber whose survey is marked complete.
 * LinkedInIntroPresenter comes from ApiClientProvider, and LinkedInDetailsPresenter is built from
 * the component's members. The details presenter's fromMac flag decides where dismissing the sent
 * confirmation leads: from the onboarding it goes to the default destination with the back stack
 * cleared to Root, otherwise it goes back. Both sending the details and declining at the intro
 * mark the UpdateLinkedIn task complete in the onboarding checklist store, which the tests poll
 * for.
 */
package de.torledex.planetwild.linkedin

import de.torledex.planetwild.settle
import de.torledex.planetwild.android.di.ApiClientProvider
import de.torledex.planetwild.AppTest
import de.torledex.planetwild.AppUnderTest.component
import de.torledex.planetwild.destinations
import de.torledex.planetwild.eventually
import de.torledex.planetwild.model.updates.OnboardingTaskId
import de.torledex.planetwild.nav.NavDestination
import de.torledex.planetwild.nav.NavigationDispatcher.Request.PopUpTo
import de.torledex.planetwild.navigationRequests
import de.torledex.planetwild.signInOnboardedSubscriber
import de.torledex.planetwild.store.hasCompleted
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The LinkedIn details (taken up: OnboardingRoutesTest): the details sent from the onboarding or the checklist, and the step declined. */
@RunWith(RobolectricTestRunner::class)
class LinkedInPresentersTest : AppTest() {
    /**
     * The 1 selects which presenter the provider builds, and the cast fails the test if it is not
     * the intro's.
     */
    private fun intro() = ApiClientProvider(component, 1).invoke() as LinkedInIntroPresenter

    // android/di/DetailsLambda (kind 0) names members the component lacks; this is the
    // presenter's own constructor over the component's members.
    private fun details(fromMac: Boolean) = component.run {
        LinkedInDetailsPresenter(fromMac, analyticsTracker(), navDestinationResolver(), onboardingChecklistService(), userRepository(), navigator())
    }

    /**
     * Reads the checklist store directly. It is only checked inside eventually, because the task
     * is recorded asynchronously.
     */
    private suspend fun linkedInDone() = component.onboardingChecklistStore().hasCompleted(OnboardingTaskId.UpdateLinkedIn)

    @Test
    fun sentFromTheOnboardingEndsItPoppingUpToRoot() = runBlocking {
        component.signInOnboardedSubscriber(backend, "linked@mail.example")
        component.completedOnboardingSurveyPreference().set(true)
        val requests = component.navigationRequests(this)
        val details = details(fromMac = true)
        launch { details.start() }
        settle()
        details.sendEvent(LinkedInDetailsPresenter.Action.OnCtaClicked)
        // Sent is a state shown until it is dismissed, and navigation waits for OnSentDismissed.
        eventually { details.state.value.status == SendState.Sent }
        eventually { linkedInDone() }
        details.sendEvent(LinkedInDetailsPresenter.Action.OnSentDismissed)
        // From the onboarding, dismissing leads to defaultDestination as the only request.
        assertEquals(listOf(NavDestination.defaultDestination), destinations(requests))
        assertEquals(PopUpTo(NavDestination.Root::class, inclusive = true), requests.single().popUpTo)
        // Dismissing also puts the status back to Idle.
        assertEquals(SendState.Idle, details.state.value.status)
        coroutineContext.cancelChildren()
    }

    @Test
    fun notInterestedStoresTheTaskAndMovesOnAndTheChecklistsDetailsGoBack() = runBlocking {
        component.signInOnboardedSubscriber(backend, "declined@mail.example")
        component.completedOnboardingSurveyPreference().set(true)
        val requests = component.navigationRequests(this)
        val intro = intro()
        launch { intro.start() }
        settle()
        intro.sendEvent(LinkedInIntroPresenter.Action.OnDismissClicked)
        // Declining at the intro moves on to AccountCompletion and still records the task as done.
        assertEquals(listOf<NavDestination>(NavDestination.AccountCompletion), destinations(requests))
        eventually { linkedInDone() }

        // Opened from the Updates checklist rather than the onboarding: sent goes back.
        val details = details(fromMac = false)
        launch { details.start() }
        settle()
        details.sendEvent(LinkedInDetailsPresenter.Action.OnCtaClicked)
        eventually { details.state.value.status == SendState.Sent }
        details.sendEvent(LinkedInDetailsPresenter.Action.OnSentDismissed)
        // destinations(requests, 2) waits for the request after AccountCompletion. From the
        // checklist, dismissing only goes back.
        assertEquals(NavDestination.Back, destinations(requests, 2).last())
        coroutineContext.cancelChildren()
    }
}
