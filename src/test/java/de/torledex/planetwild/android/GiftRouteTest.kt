package de.torledex.planetwild.android

import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.webkit.WebResourceRequest
import android.webkit.WebView
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import de.torledex.planetwild.AppTest
import de.torledex.planetwild.AppUnderTest
import de.torledex.planetwild.AppUnderTest.component
import de.torledex.planetwild.nav.NavDestination
import de.torledex.planetwild.signInOnboardedSubscriber
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.shadows.ShadowDialog

/**
 * Gifting a membership from the Stats tab in MainActivity, against the stubs/ backend:
 * the gift screen's WebView is given the backend's gift session, and its client reacts to the
 * success and token-expired URLs the backend's page links to.
 */
@RunWith(RobolectricTestRunner::class)
class GiftRouteTest : AppTest() {

    // The gift screen's spinner animates while the page loads: frames follow the looper's clock.
    @Before
    fun framesFollowTheClock() = ShadowChoreographer.setPaused(true)

    @After
    fun framesAsBefore() = ShadowChoreographer.setPaused(false)

    @Test
    fun statsGiftLoadsTheGiftSessionWhoseSuccessGoesBack() {
        val screen = openGift()
        assertTrue(awaitPage(screen, backend.baseUrl + "/billing/gift/").reach("https://gifts.example/app/gift/success"))
        // Back on Stats, the gift screen and its WebView gone.
        runUntil { webViews(laidOut(screen)).isEmpty() && string(R.string.stats_gift) in texts(screen) }
    }

    @Test
    fun anExpiredGiftSessionTellsTheUser() {
        val screen = openGift()
        assertTrue(awaitPage(screen, backend.baseUrl + "/billing/gift/").reach("https://gifts.example/app/gift/token-expired"))
        runUntil { string(R.string.general_error_title) in ShadowDialog.getLatestDialog()?.window?.decorView?.let { texts(laidOut(it)) }.orEmpty() }
    }

    /** A member on Stats taps its gift button; returns the screen. */
    private fun openGift(): View {
        runBlocking { component.signInOnboardedSubscriber(backend, email) }
        val activity = AppUnderTest.startMainActivity().get()
        val screen = activity.window.decorView
        runUntil { texts(screen).isNotEmpty() }
        component.navigator.navigate(NavDestination.Stats)
        val gift = string(R.string.stats_gift)
        runUntil { gift in texts(laidOut(screen)) }
        click(screen, gift, idle = false)
        return screen
    }
}
