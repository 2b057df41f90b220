/*
 * Follows the survey's origin question to its end. SurveyOriginPresenter, from
 * PresenterScopeFactory, routes a source that has a follow-up to SurveyOriginMore. A
 * SurveyOriginMorePresenter built for that source then records the answer. The completed-survey
 * preference is the shared state: it is still false after the first screen and true once the
 * second shows its thank-you, and at that point navigation moves on to LinkedInIntro. Each
 * presenter's start runs in a child coroutine, and all children are cancelled at the end.
 */
package de.torledex.planetwild.attribution

import de.torledex.planetwild.settle
import de.torledex.planetwild.android.di.PresenterScopeFactory
import de.torledex.planetwild.AppTest
import de.torledex.planetwild.AppUnderTest.component
import de.torledex.planetwild.destinations
import de.torledex.planetwild.eventually
import de.torledex.planetwild.model.onboardsurvey.SurveyOriginSource
import de.torledex.planetwild.nav.NavDestination
import de.torledex.planetwild.navigationRequests
import de.torledex.planetwild.onboardsurvey.SurveyOriginMoreOptionsYouTube
import de.torledex.planetwild.onboardsurvey.SurveyState
import de.torledex.planetwild.signInOnboardedSubscriber
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** "Where did you hear about us?" completes the survey through its follow-up (directly: OnboardingRoutesTest). */
@RunWith(RobolectricTestRunner::class)
class SurveyOriginPresenterTest : AppTest() {
    /**
     * A getter, so each read fetches the preference from the component again.
     */
    private val completed get() = component.completedOnboardingSurveyPreference()

    @Test
    fun aSourceWithAFollowUpAsksMoreAndTheAnswerCompletesTheSurvey() = runBlocking {
        component.signInOnboardedSubscriber(backend, "more@mail.example")
        val presenter = PresenterScopeFactory(component, 0).invoke() as SurveyOriginPresenter
        // Unknown is not one of the sources offered to the user.
        assertFalse(SurveyOriginSource.Unknown in presenter.state.value.sources)
        // Records navigation requests in this scope from this point on, so only what the two
        // presenters ask for is counted.
        val requests = component.navigationRequests(this)
        launch { presenter.start() }
        // settle gives start time to begin taking events before the first one is sent.
        settle()

        presenter.sendEvent(SurveyOriginPresenter.ViewEvent.OnSourceClicked(SurveyOriginSource.Youtube))
        assertEquals(listOf<NavDestination>(NavDestination.SurveyOriginMore(SurveyOriginSource.Youtube)), destinations(requests))
        // Choosing a source that has a follow-up does not complete the survey by itself.
        assertFalse(completed.get())

        // As android/di/NavGraphHandler (kind 0) builds it from the route's source; that file
        // stays out of the build.
        val more = component.run {
            SurveyOriginMorePresenter(SurveyOriginSource.Youtube, navDestinationResolver(), completedOnboardingSurveyPreference(), navigator(), analyticsTracker())
        }
        launch { more.start() }
        settle()
        more.sendEvent(SurveyOriginMorePresenter.Action.OnYouTubeOptionClicked(SurveyOriginMoreOptionsYouTube.Ad))
        // The status changes asynchronously after the click, so the test polls instead of
        // asserting at once.
        eventually { more.state.value.status == SurveyState.ThankYou }
        assertTrue(completed.get())
        // destinations(requests, 2) waits for a second request, and the last one is where the
        // finished survey leads.
        assertEquals(NavDestination.LinkedInIntro, destinations(requests, 2).last())
        // Cancels both presenters' start coroutines, which never end on their own, so runBlocking
        // can return.
        coroutineContext.cancelChildren()
    }
}
