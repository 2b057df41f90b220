/*
 * Signs the test account in as an onboarded member, opens MainActivity and reaches a mission's
 * report through the missions grid, through deep links or by navigating straight to it, then
 * drives sharing, the photo viewer and emoji reactions. Texts are gathered over every attached
 * window, because dialogs and sheets are windows of their own, and clicks by text go to the last
 * window holding that text. Controls without text are found by their semantics role, and the photo
 * viewer is dismissed with raw touch events stepped along the main looper's clock.
 */
package de.torledex.planetwild.android

import android.content.ClipboardManager
import android.content.Intent
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.core.content.ContextCompat
import de.torledex.planetwild.AppTest
import de.torledex.planetwild.AppUnderTest
import de.torledex.planetwild.AppUnderTest.component
import de.torledex.planetwild.nav.NavDestination
import de.torledex.planetwild.nextStartedActivity
import de.torledex.planetwild.signInOnboardedSubscriber
import de.torledex.planetwild.store.Mission
import formatting.TextFormatter
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import android.os.Looper
import java.util.concurrent.TimeUnit

/** The mission report, reached in MainActivity as the app reaches it, against the stubs/ backend. */
@RunWith(RobolectricTestRunner::class)
class MissionReportRouteTest : AppTest() {

    @Test
    fun aMissionTappedInTheGridOpensItsReportWithItsSyncedStory() {
        val mission = signedInWith("1")
        val activity = AppUnderTest.startMainActivity().get()
        runUntil { screenTexts().isNotEmpty() }
        component.navigator().navigate(NavDestination.MissionsGrid)
        runUntil { mission.number in screenTexts() }
        click(activity.window.decorView, mission.number)
        runUntil {
            screenTexts().containsAll(
                listOf(mission.name, mission.introduction, mission.moneyInvested, TextFormatter.formatDate(mission.releaseDate)),
            )
        }
    }

    @Test
    fun aReportLinkOpensItsReportOverUpdatesOnAColdStartAndWhileRunningAndOneToAnUnknownMissionIsDropped() {
        val mission = signedInWith("2")
        runBlocking { markTheMissionSeen() }
        val controller = AppUnderTest.startMainActivity(link("missions/${mission.number}/report"))
        val report = listOf(mission.name, mission.introduction)
        runUntil { screenTexts().containsAll(report) }
        // Back from a report opened by link must land on the Updates tab with the report gone.
        controller.get().onBackPressedDispatcher.onBackPressed()
        runUntil { string(R.string.nav_updates) in screenTexts() && mission.introduction !in screenTexts() }
        // The report's other pattern, the singular mission path, while the app runs.
        controller.newIntent(link("mission/${mission.number}/report"))
        runUntil { screenTexts().containsAll(report) }
        controller.get().onBackPressedDispatcher.onBackPressed()
        runUntil { string(R.string.nav_updates) in screenTexts() }
        // A link whose mission isn't stored: the deep-link handler drops it, nothing is thrown.
        controller.newIntent(link("missions/no-such-mission/report"))
        // A dropped link gives nothing to wait for, so the looper is run on for a second and
        // Updates must still be what shows.
        shadowOf(Looper.getMainLooper()).idleFor(1, TimeUnit.SECONDS)
        assertTrue(string(R.string.nav_updates) in screenTexts())
    }

    @Test
    fun shareListsTheTargetsCopiesTheLinkAndSendsATextTargetThroughAChooser() {
        val mission = openReport("1")
        clickTextless(Role.Share)
        // All four share targets must show before any is tapped.
        runUntil { screenTexts().containsAll(listOf("Share copy link", "Share whatsapp", "Share messages", "Share more")) }
        clickInWindows("Share copy link")
        val clipboard = ContextCompat.getSystemService(RuntimeEnvironment.getApplication(), ClipboardManager::class.java)!!
        // The clipboard's first item must be exactly the mission's share text.
        runUntil { clipboard.primaryClip?.getItemAt(0)?.text == mission.shareText }
        runUntil { "Share copied link" in screenTexts() }
        clickInWindows("Share whatsapp")
        val chooser = runBlocking { nextStartedActivity() }
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        // The chooser wraps the intent actually sent in EXTRA_INTENT; the text and target package
        // are checked on that inner intent.
        val sent = chooser.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
        assertEquals(mission.shareText, sent.getStringExtra(Intent.EXTRA_TEXT))
        assertEquals("com.whatsapp", sent.`package`)
    }

    @Test
    fun aPhotoOpensInTheViewerAndAFlickDismissesIt() {
        openReport("1")
        // The viewer opens as one more attached window, so the count before is the baseline it
        // must rise above and return to.
        val windowsBefore = attachedWindows().size
        clickTextless(Role.Photo)
        runUntil { attachedWindows().size > windowsBefore }
        val viewer = attachedWindows().last()
        // A drag down past the threshold, let go: the photo is flicked away and the viewer closes.
        drag(viewer, viewer.width / 2f, viewer.height / 3f, viewer.height.toFloat())
        runUntil { attachedWindows().size == windowsBefore }
    }

    @Test
    fun anEmojiPickedByAMemberReachesTheServerAndItsCountRises() {
        val mission = openReport("1")
        // The first emoji the library's search returns is the one the member picks.
        val emoji = component.emojiLibrary().search("").first().unicode
        // The stored reaction entry for this mission, or null when there is none or when more than
        // one matches.
        val reactions = { runBlocking { component.missionReactionStore().emojiReactions().first() }.singleOrNull { it.missionId == mission.id } }
        clickInWindows(component.platformComponent.context.getString(R.string.comments_emoji_list_add_reaction))
        runUntil { emoji in screenTexts() }
        clickInWindows(emoji)
        // The count is 1 right after the tap, before any sync.
        runUntil { reactions()?.reactions?.any { it.emoji == emoji && it.count == 1 } == true }
        // The next sync brings it back from the server, as this user's.
        runBlocking { component.syncManager().sync(includeUser = false) }
        // After the sync the same emoji must also be marked as reacted by this user.
        runUntil { reactions()?.reactions?.any { it.emoji == emoji && it.count == 1 && it.reacted } == true }
    }

    /**
     * Which textless control clickTextless looks for.
     */
    private enum class Role { Share, Photo }

    /** This test's account signed in as a member past onboarding; the stored mission numbered [number]. */
    private fun signedInWith(number: String): Mission = runBlocking {
        component.signInOnboardedSubscriber(backend, email)
        // first throws NoSuchElementException if no stored mission has that number, which fails
        // the test early.
        component.missionStore().observeMissions().first().first { it.number == number }
    }

    private fun openReport(number: String): Mission {
        val mission = signedInWith(number)
        AppUnderTest.startMainActivity().get()
        runUntil { screenTexts().isNotEmpty() }
        component.navigator().navigate(NavDestination.MissionReport(number, false))
        runUntil { mission.introduction in screenTexts() }
        return mission
    }

    /** The app's attached windows, the activity's then each dialog's and sheet's, laid out again. */
    private fun attachedWindows(): List<View> = windows().filter { it.isAttachedToWindow }.map { laidOut(it) }

    /**
     * Texts of the activity's window first, then of each dialog or sheet on top.
     */
    private fun screenTexts(): List<String> = attachedWindows().flatMap { texts(it) }

    private fun clickInWindows(text: String) {
        // lastOrNull prefers the window opened last, so a text in a sheet wins over the same text
        // beneath it; when no window has it the error lists everything shown.
        val window = attachedWindows().lastOrNull { text in texts(it) } ?: throw AssertionError("No $text in ${screenTexts()}")
        click(window, text)
    }

    /** Taps the report's share button (a top-bar icon without a label) or its first photo. */
    private fun clickTextless(role: Role) {
        // Semantics nodes from every root of every attached window, each tree flattened.
        val nodes = attachedWindows().flatMap { roots(it) }.flatMap { all(it) }
        val node = nodes.first { node ->
            val itsRole = node.config.getOrNull(SemanticsProperties.Role)
            // A candidate is clickable and has no text anywhere in its subtree; the role then
            // tells the photo (Image) from the share button (Button with no content description in
            // its subtree).
            SemanticsActions.OnClick in node.config && all(node).none { SemanticsProperties.Text in it.config } &&
                when (role) {
                    Role.Photo -> itsRole == androidx.compose.ui.semantics.Role.Image
                    Role.Share -> itsRole == androidx.compose.ui.semantics.Role.Button &&
                        all(node).none { SemanticsProperties.ContentDescription in it.config }
                }
        }
        // The click action is invoked directly, not through a touch; first above throws when no
        // node matches.
        node.config[SemanticsActions.OnClick].action!!.invoke()
    }

    /** A finger put down at ([x], [fromY]), moved down to [toY] in steps and lifted. */
    private fun drag(view: View, x: Float, fromY: Float, toY: Float) {
        // Touches go to the view a ViewRootForTest wraps when the window has one, else to the
        // window's own view.
        val target = (view as? ViewRootForTest)?.view ?: view
        val start = SystemClock.uptimeMillis()
        // Every event shares the down time start; only the event time and y differ.
        fun send(action: Int, y: Float, at: Long) =
            target.dispatchTouchEvent(MotionEvent.obtain(start, at, action, x, y, 0))
        send(MotionEvent.ACTION_DOWN, fromY, start)
        val steps = 10
        for (step in 1..steps) {
            // Step k puts the finger at fromY + (toY - fromY) * k / 10: for 300 to 900, step 5 is
            // at 600. Each move is 16 ms later and the looper is advanced by the same 16 ms so
            // frames keep pace.
            send(MotionEvent.ACTION_MOVE, fromY + (toY - fromY) * step / steps, start + step * 16L)
            shadowOf(Looper.getMainLooper()).idleFor(16, TimeUnit.MILLISECONDS)
        }
        // Lifted at toY, 176 ms after the down event for ten steps.
        send(MotionEvent.ACTION_UP, toY, start + (steps + 1) * 16L)
    }
}
