package de.torledex.planetwild.android

import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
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
import de.torledex.planetwild.BottomNavigationItem
import de.torledex.planetwild.MainPresenter
import de.torledex.planetwild.eventually
import de.torledex.planetwild.signInOnboardedSubscriber
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertTrue
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** [eventually] for a test that runs outside a coroutine: the main looper runs until [done]. */
fun runUntil(done: () -> Boolean) = runBlocking { eventually { done() } }

/** The roots of the composables' semantics under [view]. */
fun roots(view: View): List<SemanticsNode> = when (view) {
    is ViewRootForTest -> listOf(view.semanticsOwner.unmergedRootSemanticsNode)
    is ViewGroup -> (0 until view.childCount).flatMap { roots(view.getChildAt(it)) }
    else -> emptyList()
}

/** The texts the composables under [view] show. */
fun texts(view: View): List<String> = roots(view).flatMap { texts(it) }

/** The texts [node] and the nodes under it show. */
fun texts(node: SemanticsNode): List<String> =
    node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } + node.children.flatMap { texts(it) }

/**
 * Taps the innermost clickable element that shows [text], then runs the main looper until idle
 * unless [idle] is false (a spinner that keeps asking for frames never lets it be).
 */
fun click(view: View, text: String, idle: Boolean = true) {
    fun clickable(node: SemanticsNode): SemanticsNode? =
        node.children.firstNotNullOfOrNull { clickable(it) }
            ?: node.takeIf { SemanticsActions.OnClick in it.config && text in texts(it) }
    val node = roots(view).firstNotNullOfOrNull { clickable(it) } ?: throw AssertionError("No $text to click")
    node.config[SemanticsActions.OnClick].action!!.invoke()
    if (idle) shadowOf(Looper.getMainLooper()).idle()
}

/** The application's string [id]. */
fun string(id: Int): String = RuntimeEnvironment.getApplication().getString(id)

/** Every window's root view: the activity's, and those of its dialogs and sheets. */
@Suppress("UNCHECKED_CAST")
fun windows(): List<View> = Class.forName("android.view.WindowManagerGlobal").let { global ->
    val instance = global.getMethod("getInstance").invoke(null)
    (global.getDeclaredField("mViews").apply { isAccessible = true }.get(instance) as List<View>).toList()
}

/** [view] with its Compose roots laid out again: Robolectric draws no frames. */
@OptIn(ExperimentalComposeUiApi::class)
fun laidOut(view: View): View = view.also { composeRoots(it).forEach { root -> root.measureAndLayoutForTest() } }

private fun composeRoots(view: View): List<ViewRootForTest> = when (view) {
    is ViewRootForTest -> listOf(view)
    is ViewGroup -> (0 until view.childCount).flatMap { composeRoots(view.getChildAt(it)) }
    else -> emptyList()
}

/** Every window's semantics nodes, laid out again. */
fun nodes(): List<SemanticsNode> = windows().map { laidOut(it) }.flatMap { roots(it) }.flatMap { all(it) }

/** [node] and every node under it. */
fun all(node: SemanticsNode): List<SemanticsNode> = listOf(node) + node.children.flatMap { all(it) }

/** The texts a node shows, a field's included. */
val SemanticsNode.texts: List<String>
    get() = (config.getOrNull(SemanticsProperties.Text).orEmpty() + listOfNotNull(config.getOrNull(SemanticsProperties.EditableText))).map { it.text }

/** The texts every window shows. */
fun shown(): List<String> = nodes().flatMap { it.texts }

/** Taps the element showing [text] as a finger does: the click of it or of its nearest clickable parent. */
fun tap(text: String) {
    val click = nodes().filter { text in it.texts }.firstNotNullOfOrNull { shown ->
        generateSequence(shown) { it.parent }.firstNotNullOfOrNull { it.config.getOrNull(SemanticsActions.OnClick)?.action }
    }
    assertTrue("nothing to tap at $text", click?.invoke() == true)
}

/** Touches the centre of the element showing [text] in [view] with a finger, down then up: the topmost element there takes it. */
fun touch(view: View, text: String) {
    val centre = roots(laidOut(view)).flatMap { all(it) }.first { text in it.texts }.boundsInWindow.center
    val start = SystemClock.uptimeMillis()
    listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP).forEachIndexed { step, action ->
        MotionEvent.obtain(start, start + step * 50L, action, centre.x, centre.y, 0).also { view.dispatchTouchEvent(it); it.recycle() }
    }
}

/** The app's own link to [path], as the system hands it to MainActivity. */
fun link(path: String) = Intent(Intent.ACTION_VIEW, Uri.parse("https://app.example/app/$path"))

/** Waits for a WebView under [view] to be given a page whose URL starts with [url]. */
fun awaitPage(view: View, url: String): WebView {
    var webView: WebView? = null
    runUntil {
        webView = webViews(laidOut(view)).firstOrNull { shadowOf(it).lastLoadedUrl?.startsWith(url) == true }
        webView != null
    }
    return webView!!
}

fun webViews(view: View): List<WebView> = when (view) {
    is WebView -> listOf(view)
    is ViewGroup -> (0 until view.childCount).flatMap { webViews(view.getChildAt(it)) }
    else -> emptyList()
}

/** The page navigates to [url]: the screen's client decides whether the WebView loads it. */
fun WebView.reach(url: String): Boolean = webViewClient.shouldOverrideUrlLoading(this, object : WebResourceRequest {
    override fun getUrl(): Uri = Uri.parse(url)
    override fun isForMainFrame() = true
    override fun isRedirect() = false
    override fun hasGesture() = true
    override fun getMethod() = "GET"
    override fun getRequestHeaders(): Map<String, String> = emptyMap()
})

/**
 * Continues from the waiting hall, signed in: the mission cover's "Tap to continue", or the
 * signed-in hall's Skip once that mission is marked seen; both lead on, home or to a pending link,
 * and the waiting hall is gone.
 */
fun continueFromWaitingHall() {
    val onward = listOf(string(R.string.waiting_hall_tap_to_continue), string(R.string.waiting_hall_skip))
    runUntil { shown().any { it in onward } }
    tap(shown().first { it in onward })
    runUntil { shown().none { it in onward } }
}

/** A finger pulls the screen [view] shows down from its upper part: a pull-to-refresh. */
fun pullDown(view: View) {
    val x = view.width / 2f
    val top = view.height / 4f
    val start = SystemClock.uptimeMillis()
    fun event(action: Int, y: Float, t: Long) = MotionEvent.obtain(start, start + t, action, x, y, 0).also { view.dispatchTouchEvent(it); it.recycle() }
    event(MotionEvent.ACTION_DOWN, top, 0)
    (1..20).forEach { event(MotionEvent.ACTION_MOVE, top + it * 40f, it * 16L) }
    event(MotionEvent.ACTION_UP, top + 800f, 400)
}

/** A member past onboarding on the profile tab, reached through the tab bar (Missions, then Profile). */
fun AppTest.openProfileTab(): MainActivity {
    runBlocking { component.signInOnboardedSubscriber(backend, email) }
    val activity = AppUnderTest.startMainActivity().get()
    val screen = activity.window.decorView
    runUntil { texts(screen).isNotEmpty() }
    activity.presenter.sendEvent(MainPresenter.Event2.OnBottomNavigationItemSelected(BottomNavigationItem.Missions))
    runUntil { "Profile" in texts(screen) }
    click(screen, "Profile")
    return activity
}
