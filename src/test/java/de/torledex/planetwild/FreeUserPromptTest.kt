package de.torledex.planetwild

import de.torledex.planetwild.AppUnderTest.component
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Job 38: MainActivity's presenter offers a membership to a free user once the waiting hall is left. */
@RunWith(RobolectricTestRunner::class)
class FreeUserPromptTest : AppTest() {
    /** Starts MainActivity and leaves the waiting hall (the signal WaitingHallPresenter sends). */
    private suspend fun leaveWaitingHall(): MainPresenter {
        val presenter = AppUnderTest.startMainActivity().presenter
        eventually { component.waitingHallHelper().channel.trySend(Unit).isSuccess }
        return presenter
    }

    @Test
    fun aFreeUserIsOfferedAMembershipUntilDismissingIt() = runBlocking {
        signIn()
        val presenter = leaveWaitingHall()
        eventually { presenter.state.value.isFreeUserPromptVisible }
        presenter.sendEvent(MainPresenter.Event2.OnFreeUserPromptDismissed)
        eventually { !presenter.state.value.isFreeUserPromptVisible }
    }

    @Test
    fun aMemberIsNotOffered() = runBlocking {
        signIn()
        becomeMember()
        val presenter = leaveWaitingHall()
        val end = System.currentTimeMillis() + 3_000
        eventually { System.currentTimeMillis() > end }
        assertFalse(presenter.state.value.isFreeUserPromptVisible)
    }
}
