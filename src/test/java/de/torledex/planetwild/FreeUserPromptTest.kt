package de.torledex.planetwild

import android.os.Looper
import de.torledex.planetwild.AppUnderTest.backend
import de.torledex.planetwild.AppUnderTest.component
import de.torledex.planetwild.AppUnderTest.signUp
import de.torledex.planetwild.model.subscription.SubscriptionStatus
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.util.concurrent.TimeUnit

/** Job 38: MainActivity's presenter offers a membership to a free user once the waiting hall is left. */
@RunWith(RobolectricTestRunner::class)
class FreeUserPromptTest {
    companion object {
        @JvmStatic @BeforeClass fun start() = AppUnderTest.startBackend()
        @JvmStatic @AfterClass fun stop() = AppUnderTest.stopBackend()
    }

    @After
    fun signOut() = AppUnderTest.signOut()

    /** Starts MainActivity and leaves the waiting hall (the signal WaitingHallPresenter sends). */
    private fun leaveWaitingHall(): MainPresenter {
        val presenter = AppUnderTest.startMainActivity().presenter
        runUntil { component.waitingHallHelper().channel.trySend(Unit).isSuccess }
        return presenter
    }

    @Test
    fun aFreeUserIsOfferedAMembershipUntilDismissingIt() {
        runBlocking { signUp("free@mail.example") }
        val presenter = leaveWaitingHall()
        runUntil { presenter.state.value.isFreeUserPromptVisible }
        presenter.sendEvent(MainPresenter.Event2.OnFreeUserPromptDismissed)
        runUntil { !presenter.state.value.isFreeUserPromptVisible }
    }

    @Test
    fun aMemberIsNotOffered() {
        runBlocking {
            signUp("paid@mail.example")
            backend.setSubscription("paid@mail.example", AppUnderTest.subscription(SubscriptionStatus.Active))
            component.syncManager().sync(true)
        }
        val presenter = leaveWaitingHall()
        val end = System.currentTimeMillis() + 3_000
        runUntil { System.currentTimeMillis() > end }
        assertFalse(presenter.state.value.isFreeUserPromptVisible)
    }

    /** Runs the main looper, which work from other threads posts back to, until [done] or 15 seconds. */
    private fun runUntil(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 15_000
        while (!done()) {
            assertTrue("timed out", System.currentTimeMillis() < end)
            shadowOf(Looper.getMainLooper()).idleFor(100, TimeUnit.MILLISECONDS)
            Thread.sleep(20)
        }
    }
}
