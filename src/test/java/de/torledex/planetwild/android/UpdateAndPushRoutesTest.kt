package de.torledex.planetwild.android

import android.Manifest
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import de.torledex.planetwild.AppTest
import de.torledex.planetwild.AppUnderTest.component
import de.torledex.planetwild.api.model.ApiSuccess
import de.torledex.planetwild.model.notification.NotificationPreferencesStatus
import de.torledex.planetwild.store.preferences.StringPreference
import de.torledex.planetwild.update.UpdateService
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.util.concurrent.TimeUnit

/** The forced-update prompt (job 5) and the push preferences (job 44), reached in MainActivity as the app reaches them. */
@RunWith(RobolectricTestRunner::class)
class UpdateAndPushRoutesTest : AppTest() {

    @Test
    fun aRequiredUpdateLeadsToThePromptWhoseButtonOpensTheStore() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        runUntil { "Sign up" in texts(activity.window.decorView) }
        // The server's answer as UpdateService stores it; stored again should the start-up sync's
        // own answer land after it.
        val required = component.json().encodeToString(UpdateService.Status.serializer(), UpdateService.Status.AppUpdateRequired(2090000))
        val updateStatus = StringPreference(component.preferencesSettings(), "updateStatus")
        runUntil {
            runBlocking { updateStatus.set(required) }
            "Login register" in texts(activity.window.decorView)
        }
        click(activity.window.decorView, "Login register")
        val store = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals("https://play.google.com/store/apps/details?id=com.example.app", store.dataString)
    }

    @Test
    fun getNotifiedLeadsToThePushPreferencesWhoseChoiceIsPostedWhenTheyClose() {
        runBlocking {
            signIn()
            // This month's mission has been seen, so the waiting hall shows no cover.
            val mission = component.missionStore().observeCurrent().first()!!
            StringPreference(component.preferencesSettings(), "latestMissionSeenIdPref").set(mission.id)
        }
        val app = RuntimeEnvironment.getApplication()
        // Not granted and not yet refused: the waiting hall offers to get notified.
        shadowOf(app).denyPermissions(Manifest.permission.POST_NOTIFICATIONS)
        shadowOf(app.packageManager).setShouldShowRequestPermissionRationale(Manifest.permission.POST_NOTIFICATIONS, true)
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        runUntil { "Get notified" in texts(activity.window.decorView) }
        click(activity.window.decorView, "Get notified")
        runUntil { "Mission updates" in texts(activity.window.decorView) }
        click(activity.window.decorView, "Mission updates")
        activity.onBackPressedDispatcher.onBackPressed()
        runUntil {
            val preferences = runBlocking { component.wildApi().getNotificationPreferences() }
            (preferences as ApiSuccess).value.preferences.push == NotificationPreferencesStatus.MissionUpdates
        }
    }

    /** Runs the main looper, which work from other threads posts back to, until [done] or 10 seconds. */
    private fun runUntil(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!done()) {
            assertTrue("timed out", System.currentTimeMillis() < end)
            shadowOf(Looper.getMainLooper()).idleFor(100, TimeUnit.MILLISECONDS)
            Thread.sleep(20)
        }
    }

    private fun roots(view: View): List<SemanticsNode> = when (view) {
        is ViewRootForTest -> listOf(view.semanticsOwner.unmergedRootSemanticsNode)
        is ViewGroup -> (0 until view.childCount).flatMap { roots(view.getChildAt(it)) }
        else -> emptyList()
    }

    private fun texts(view: View): List<String> = roots(view).flatMap { texts(it) }

    private fun texts(node: SemanticsNode): List<String> =
        node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } + node.children.flatMap { texts(it) }

    /** Taps the innermost clickable element that shows [text]. */
    private fun click(view: View, text: String) {
        fun clickable(node: SemanticsNode): SemanticsNode? =
            node.children.firstNotNullOfOrNull { clickable(it) }
                ?: node.takeIf { SemanticsActions.OnClick in it.config && text in texts(it) }
        val node = roots(view).firstNotNullOfOrNull { clickable(it) } ?: throw AssertionError("No $text to click")
        node.config[SemanticsActions.OnClick].action!!.invoke()
        shadowOf(Looper.getMainLooper()).idle()
    }
}
