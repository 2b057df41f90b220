package de.torledex.planetwild

import de.torledex.planetwild.AppUnderTest.component
import de.torledex.planetwild.android.MainActivity
import de.torledex.planetwild.android.texts
import de.torledex.planetwild.store.preferences.StringPreference
import de.torledex.planetwild.update.UpdateService
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** MainActivity's presenter offers a membership to a free user once the waiting hall is left. */
@RunWith(RobolectricTestRunner::class)
class FreeUserPromptTest : AppTest() {
    /** Starts MainActivity and leaves the waiting hall (the signal WaitingHallPresenter sends). */
    private suspend fun leaveWaitingHall(): MainActivity {
        val activity = AppUnderTest.startMainActivity().get()
        eventually { component.waitingHallHelper().channel.trySend(Unit).isSuccess }
        return activity
    }

    @Test
    fun aFreeUserIsOfferedAMembershipAfterASoftUpdateUntilDismissingIt() = runBlocking {
        signIn()
        // A soft update, as UpdateService stores the server's answer: offering it ends no start-up prompts.
        StringPreference(component.preferencesSettings(), "updateStatus")
            .set(component.json().encodeToString(UpdateService.Status.serializer(), UpdateService.Status.AppUpdateAvailable(2090000)))
        val activity = leaveWaitingHall()
        eventually { "Login register" in texts(activity.window.decorView) }
        eventually { activity.presenter.state.value.isFreeUserPromptVisible }
        activity.presenter.sendEvent(MainPresenter.Event2.OnFreeUserPromptDismissed)
        eventually { !activity.presenter.state.value.isFreeUserPromptVisible }
    }

    @Test
    fun aMemberIsNotOffered() = runBlocking {
        signIn()
        becomeMember()
        val presenter = leaveWaitingHall().presenter
        val end = System.currentTimeMillis() + 3_000
        eventually { System.currentTimeMillis() > end }
        assertFalse(presenter.state.value.isFreeUserPromptVisible)
    }
}
