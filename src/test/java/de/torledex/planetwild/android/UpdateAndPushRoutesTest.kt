/*
 * Checks two routes the app reaches on its own. In the first, a required-update status is written
 * into settings while signed out, until the prompt appears; its button must open the store. In the
 * second, a signed-in member has seen the mission and notification permission is refused but still
 * askable, so the waiting hall offers to get notified. There the test picks one push choice and
 * checks that nothing is posted while the preferences stay open. Closing them with back posts the
 * choice, and the local push store then holds the server's value.
 */
package de.torledex.planetwild.android

import android.Manifest
import de.torledex.planetwild.AppTest
import de.torledex.planetwild.AppUnderTest.component
import de.torledex.planetwild.api.model.ApiSuccess
import de.torledex.planetwild.model.notification.CommunicationChannel
import de.torledex.planetwild.model.notification.NotificationPreferencesStatus
import de.torledex.planetwild.store.preferences.StringPreference
import de.torledex.planetwild.update.UpdateService
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import de.torledex.planetwild.AppUnderTest
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The forced-update prompt and the push preferences, reached in MainActivity as the app reaches them. */
@RunWith(RobolectricTestRunner::class)
class UpdateAndPushRoutesTest : AppTest() {

    @Test
    fun aRequiredUpdateLeadsToThePromptWhoseButtonOpensTheStore() {
        val activity = AppUnderTest.startMainActivity().get()
        runUntil { "Sign up" in texts(activity.window.decorView) }
        // The server's answer as UpdateService stores it; stored again should the start-up sync's
        // own answer land after it.
        val required = component.json().encodeToString(UpdateService.Status.serializer(), UpdateService.Status.AppUpdateRequired(2090000))
        // The preference is written directly, bypassing any network answer for the update check.
        val updateStatus = StringPreference(component.preferencesSettings(), "updateStatus")
        runUntil {
            runBlocking { updateStatus.set(required) }
            "Login register" in texts(activity.window.decorView)
        }
        click(activity.window.decorView, "Login register")
        // The prompt's button must have started an activity; nextStartedActivity also takes it off
        // the queue.
        val store = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals("https://play.google.com/store/apps/details?id=com.example.app", store.dataString)
    }

    @Test
    fun getNotifiedLeadsToThePushPreferencesWhoseChoiceIsPostedWhenTheyClose() {
        runBlocking {
            signIn()
            markTheMissionSeen()
        }
        val app = RuntimeEnvironment.getApplication()
        // Not granted and not yet refused: the waiting hall offers to get notified.
        shadowOf(app).denyPermissions(Manifest.permission.POST_NOTIFICATIONS)
        // Permission denied and rationale allowed together give the not-yet-refused case the
        // waiting hall looks for.
        shadowOf(app.packageManager).setShouldShowRequestPermissionRationale(Manifest.permission.POST_NOTIFICATIONS, true)
        val activity = AppUnderTest.startMainActivity().get()
        runUntil { "Get notified" in texts(activity.window.decorView) }
        click(activity.window.decorView, "Get notified")
        runUntil { "Mission updates" in texts(activity.window.decorView) }
        click(activity.window.decorView, "Mission updates")
        // Reads the backend's push preference afresh on each call; the cast fails the test if the
        // request does not succeed.
        val posted = { runBlocking { (component.wildApi().getNotificationPreferences() as ApiSuccess).value.preferences.push } }
        runBlocking { delay(300) }
        // After 300 ms the server still holds All: picking an option alone posts nothing.
        assertEquals(NotificationPreferencesStatus.All, posted())
        // Closing the preferences is what posts the choice, so the wait below expects
        // MissionUpdates.
        activity.onBackPressedDispatcher.onBackPressed()
        runUntil { posted() == NotificationPreferencesStatus.MissionUpdates }
        // The server's value is stored.
        runUntil { runBlocking { component.pushNotificationsStore().observeByChannel(CommunicationChannel.Push).first() } == NotificationPreferencesStatus.MissionUpdates }
    }
}
