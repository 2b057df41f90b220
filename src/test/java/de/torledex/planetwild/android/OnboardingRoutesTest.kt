/*
 * Each test signs in as its step needs, starts MainActivity through onRoute, has the navigator go
 * straight to one onboarding destination, taps texts on that screen and waits for the next
 * screen's text. Some also check what the step stored: the attribution type, the survey preference
 * or the completed LinkedIn task. The activity field is lateinit and set only by onRoute, so
 * onRoute runs first in each test.
 */
package de.torledex.planetwild.android

import android.view.View
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import app.user.model.AttributionType
import de.torledex.planetwild.AppTest
import de.torledex.planetwild.AppUnderTest.component
import de.torledex.planetwild.model.updates.OnboardingTaskId
import de.torledex.planetwild.nav.NavDestination
import de.torledex.planetwild.store.hasCompleted
import de.torledex.planetwild.store.model.attribution.NameAttributionType
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import de.torledex.planetwild.AppUnderTest
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * The onboarding steps as MainActivity shows them: the navigator leads to each onboarding route of
 * the graph, a tap on its screen reaches the presenter, and the next step the presenter asks for
 * shows.
 */
@RunWith(RobolectricTestRunner::class)
class OnboardingRoutesTest : AppTest() {

    @Test
    fun aNewMembersNameAttributionLeadsToTheSurvey() {
        runBlocking { signIn(); becomeMember() }
        onRoute(NavDestination.NameAttribution, "Ada L.")
        // The three attribution rows offered for the backend user's name, besides the "Ada L." row
        // onRoute already waited for; each assertion carries the missing text as its message.
        listOf("Ada Lovelace", "Ada", string(R.string.attribution_anonymous)).forEach { assertNotNull(it, node(it)) }
        tap("Ada L.")
        tap(string(R.string.name_attribution_cta))
        runUntil { node(string(R.string.survey_persona_source__title)) != null }
        // The row tapped is the type stored.
        assertEquals(NameAttributionType.FirstNameWithInitials, runBlocking { component.userRepository().observeAllUsers().first()?.attributionType })
    }

    /**
     * The persona survey needs no sign-in or membership.
     */
    @Test
    fun thePersonaSurveyLeadsToTheOriginSurvey() {
        onRoute(NavDestination.SurveyPersona, string(R.string.survey_persona_source__naturalist))
        tap(string(R.string.survey_persona_source__naturalist))
        runUntil { node(string(R.string.on_boarding_survey_origin_title)) != null }
    }

    @Test
    fun theOriginSurveyCompletesTheSurveyAndLeadsToLinkedIn() {
        runBlocking {
            signIn()
            becomeMember()
            // With the name attribution already set, the survey's completion is what is left
            // before the call-to-action screen waited for below.
            component.userService().updateNameAttribution(AttributionType.FullName)
        }
        onRoute(NavDestination.SurveyOrigin, string(R.string.on_boarding_survey_origin_source_google))
        tap(string(R.string.on_boarding_survey_origin_source_google))
        runUntil { node(string(R.string.survey_thank_you)) != null }
        runUntil { node(string(R.string.screen_cta_dialog_title)) != null }
        // Finishing the origin survey stores its completion in the preference.
        assertTrue(runBlocking { component.completedOnboardingSurveyPreference().get() })
    }

    @Test
    fun theLinkedInIntroLeadsToTheDetailsWhoseCallToActionMarksTheTask() {
        runBlocking { signIn(); becomeMember() }
        onRoute(NavDestination.LinkedInIntro, string(R.string.screen_cta_button_cta))
        tap(string(R.string.screen_cta_button_cta))
        // The LinkedIn details screen shows the member's email.
        runUntil { node(email) != null }
        tap(string(R.string.linked_in_cta_text))
        runUntil { runBlocking { component.onboardingChecklistStore().hasCompleted(OnboardingTaskId.UpdateLinkedIn) } }
    }

    private lateinit var activity: MainActivity

    /** Starts MainActivity, then has its navigator lead to [destination], and waits for [text] there. */
    private fun onRoute(destination: NavDestination, text: String) {
        activity = AppUnderTest.startMainActivity().get()
        // The waiting hall shows once MainActivity's navigator takes requests.
        runUntil { shown().isNotEmpty() }
        component.navigator.navigate(destination)
        // The route counts as reached once a node holds the given text.
        runUntil { node(text) != null }
    }

    /**
     * The first semantics node whose texts include [text], or null.
     */
    private fun node(text: String) = nodes().firstOrNull { text in it.texts }
}
