/*
 * Starts MainActivity through AppUnderTest the way the system would and checks the start in three
 * ways: a signed-out start shows both the sign-up and sign-in choices, recreating the activity
 * keeps the same presenter instance, and a link in the launch intent reaches the auth callback
 * dispatcher's flow. Each test waits on a condition with eventually rather than a fixed delay.
 */
package de.torledex.planetwild.android

import android.content.Intent
import android.net.Uri
import de.torledex.planetwild.AppTest
import de.torledex.planetwild.AppUnderTest.component
import de.torledex.planetwild.eventually
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import de.torledex.planetwild.AppUnderTest
import org.robolectric.RobolectricTestRunner

/** The start as the system runs it: WildApplication, then MainActivity, against the stubs/ backend. */
@RunWith(RobolectricTestRunner::class)
class MainActivityTest : AppTest() {
    @Test
    fun aSignedOutStartLandsOnTheWaitingHallWithSignUpAndSignIn() = runBlocking {
        val activity = AppUnderTest.startMainActivity().get()
        eventually { texts(activity.window.decorView).containsAll(listOf("Sign up", "Sign in")) }
    }

    @Test
    fun aConfigurationChangeKeepsTheSameMainPresenter() {
        val controller = AppUnderTest.startMainActivity()
        val presenter = controller.get().presenter
        controller.recreate()
        // assertSame checks identity, not equality: the presenter must outlive recreate(), not be
        // rebuilt as an equal copy.
        assertSame(presenter, controller.get().presenter)
    }

    @Test
    fun theLinkOfTheLaunchIntentReachesThePresenter() = runBlocking {
        // Started on Unconfined before the activity, async runs the collector at once up to its
        // first suspension, so it is already waiting on the flow when the launch intent is
        // handled.
        val code = CoroutineScope(Dispatchers.Unconfined).async { component.authCallbackDispatcher().flow.first() }
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse("https://app.example/auth/magic-link?code=abc123"))
        AppUnderTest.startMainActivity(intent)
        eventually { code.isCompleted }
        // "abc123" is the code query parameter of the link above, delivered unchanged.
        assertEquals("abc123", code.getCompleted())
    }
}
