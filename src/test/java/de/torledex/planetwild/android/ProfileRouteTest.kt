package de.torledex.planetwild.android

import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import de.torledex.planetwild.AppTest
import de.torledex.planetwild.AppUnderTest
import de.torledex.planetwild.AppUnderTest.component
import de.torledex.planetwild.nav.NavDestination
import de.torledex.planetwild.signInOnboardedSubscriber
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowChoreographer

/** The profile tab, reached in MainActivity through the tab bar's Profile item. */
@RunWith(RobolectricTestRunner::class)
class ProfileRouteTest : AppTest() {

    // The next-mission counter's spinner keeps asking for frames: frames follow the looper's clock.
    @Before
    fun framesFollowTheClock() = ShadowChoreographer.setPaused(true)

    @After
    fun framesAsBefore() = ShadowChoreographer.setPaused(false)

    @Test
    fun theTabBarsProfileItemShowsTheBackendsUser() {
        val screen = openProfileTab().window.decorView
        // The backend's user (signed up as Ada Lovelace), the day they joined, their Hero plan.
        // The header is the grid's first item, placed once the grid is laid out again.
        val shown = { texts(laidOut(screen)) }
        runUntil { "Ada Lovelace" in shown() }
        runUntil { shown().any { it.startsWith("Member since ") && it.length > "Member since ".length } && "Hero" in shown() }
    }

    @Test
    fun theBackendsMissionsShowAsBadgesAndABadgesOverlayOpensItsReport() {
        runBlocking { component.signInOnboardedSubscriber(backend, email) }
        val activity = AppUnderTest.startMainActivity().get()
        runUntil { shown().isNotEmpty() }
        component.navigator.navigate(NavDestination.Profile)
        // A badge is described by its mission's name; the seed's two missions carry one each.
        val badge = { name: String -> nodes().firstOrNull { name in it.config.getOrNull(SemanticsProperties.ContentDescription).orEmpty().joinToString() } }
        runUntil { "Ada Lovelace" in shown() }
        // The badges follow the header and the next-mission counter in the grid: scrolled to.
        runUntil {
            nodes().first { SemanticsActions.ScrollToIndex in it.config }.config[SemanticsActions.ScrollToIndex].action!!.invoke(3)
            badge("Lynx return") != null && badge("Seagrass meadows") != null
        }
        badge("Lynx return")!!.config[SemanticsActions.OnClick].action!!.invoke()
        runUntil { string(R.string.new_badge_title) in shown() }
        // The overlay lies above the grid: a finger on its button reaches it.
        touch(activity.window.decorView, string(R.string.button_completed))
        runUntil { "Six lynx were released into a protected forest." in shown() }
    }
}
