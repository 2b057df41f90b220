package de.torledex.planetwild.android

import android.view.View
import androidx.compose.ui.ExperimentalComposeUiApi
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewRootForTest
import de.torledex.planetwild.AppTest
import de.torledex.planetwild.AppUnderTest
import de.torledex.planetwild.AppUnderTest.component
import de.torledex.planetwild.BottomNavigationItem
import de.torledex.planetwild.MainPresenter
import de.torledex.planetwild.signInOnboardedSubscriber
import kotlinx.coroutines.runBlocking
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The profile tab (job 30), reached in MainActivity through the tab bar's Profile item. */
@RunWith(RobolectricTestRunner::class)
class ProfileRouteTest : AppTest() {

    @Test
    fun theTabBarsProfileItemShowsTheBackendsUser() {
        runBlocking { component.signInOnboardedSubscriber(backend, email) }
        val activity = AppUnderTest.startMainActivity().get()
        val screen = activity.window.decorView
        runUntil { texts(screen).isNotEmpty() }
        activity.presenter.sendEvent(MainPresenter.Event2.OnBottomNavigationItemSelected(BottomNavigationItem.Missions))
        runUntil { "Profile" in texts(screen) }
        click(screen, "Profile")
        // The backend's user (signed up as Ada Lovelace), the day they joined, their Hero plan.
        // The header is the grid's first item, placed once the grid is laid out again.
        val shown = { texts(laidOut(screen)) }
        runUntil { "Ada Lovelace" in shown() }
        runUntil { shown().any { it.startsWith("Member since ") && it.length > "Member since ".length } && "Hero" in shown() }
    }
}
