package de.torledex.planetwild.onboardsurvey

import de.torledex.planetwild.settle
import de.torledex.planetwild.AppUnderTest.component
import de.torledex.planetwild.destinations
import de.torledex.planetwild.model.onboardsurvey.SurveyPersonaSource
import de.torledex.planetwild.nav.NavDestination
import de.torledex.planetwild.navigationRequests
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Job 15: the persona survey, answered or skipped, leads on to the origin survey. */
@RunWith(RobolectricTestRunner::class)
class SurveyPersonaPresenterTest {
    @Test
    fun answeringOrSkippingLeadsToTheOriginSurvey() = runBlocking {
        // As android/di/SurveyPersonaProvider (kind 0) builds it; that file stays out of the build.
        val presenter = component.run { SurveyPersonaPresenter(analyticsTracker(), navigator()) }
        assertEquals(SurveyPersonaSource.entries, presenter.state.value.sources)
        val requests = component.navigationRequests(this)
        launch { presenter.start() }
        settle()

        presenter.sendEvent(SurveyPersonaPresenter.PersonaAction.OnSourceClicked(SurveyPersonaSource.Activist))
        assertEquals(listOf<NavDestination>(NavDestination.SurveyOrigin), destinations(requests))
        settle()
        presenter.sendEvent(SurveyPersonaPresenter.PersonaAction.OnSourceClicked(null))
        assertEquals(listOf<NavDestination>(NavDestination.SurveyOrigin, NavDestination.SurveyOrigin), destinations(requests, 2))
        coroutineContext.cancelChildren()
    }
}
