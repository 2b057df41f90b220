/*
 * Checks the referral screen end to end under Robolectric. It signs in an onboarded subscriber and
 * reads the stored user's referral code. It then starts MainActivity, switches to the stats tab
 * and follows its invite button. Three outcomes are checked in order: the code shows, Copy puts it
 * on the system clipboard, and Share code starts a chooser whose wrapped send intent carries it.
 * Every step waits through runUntil, since the screen updates asynchronously after each event or
 * tap.
 */
package de.torledex.planetwild.android

import android.content.ClipboardManager
import android.content.Intent
import androidx.core.content.ContextCompat
import de.torledex.planetwild.AppTest
import de.torledex.planetwild.AppUnderTest
import de.torledex.planetwild.AppUnderTest.component
import de.torledex.planetwild.BottomNavigationItem
import de.torledex.planetwild.MainPresenter
import de.torledex.planetwild.signInOnboardedSubscriber
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Inviting friends with the referral code, opened in MainActivity from the stats tab's invite button. */
@RunWith(RobolectricTestRunner::class)
class ReferralCodeRouteTest : AppTest() {

    @Test
    fun theReferralScreenShowsTheUsersCodeCopiesItAndSharesItThroughTheChooser() {
        val code = runBlocking {
            component.signInOnboardedSubscriber(backend, email)
            // The `!!` fails the test at once if sign-in stored no user.
            component.userRepository().observeAllUsers().first()!!.referralCode
        }
        val activity = AppUnderTest.startMainActivity().get()
        val screen = activity.window.decorView
        // Any shown text means the first screen is composed, so the presenter can take the tab
        // event.
        runUntil { texts(screen).isNotEmpty() }
        // The stats tab's invite button leads to it.
        activity.presenter.sendEvent(MainPresenter.Event2.OnBottomNavigationItemSelected(BottomNavigationItem.Stats))
        runUntil { "Stats invite" in texts(screen) }
        click(screen, "Stats invite")
        runUntil { code in texts(screen) }

        click(screen, "Copy")
        val app = RuntimeEnvironment.getApplication()
        // Before the copy lands, primaryClip or its item is null; the safe calls keep the
        // condition false instead of throwing.
        runUntil { ContextCompat.getSystemService(app, ClipboardManager::class.java)!!.primaryClip?.getItemAt(0)?.text == code }

        click(screen, "Share code")
        // Peeking leaves the intent queued, so the next line still receives it.
        runUntil { shadowOf(app).peekNextStartedActivity() != null }
        val chooser = shadowOf(app).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        // The chooser wraps the actual send intent in EXTRA_INTENT.
        val send = chooser.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
        // A containment check, so wording around the code in the message doesn't matter.
        assert(code in send.getStringExtra(Intent.EXTRA_TEXT)!!)
    }
}
