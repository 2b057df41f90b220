package de.torledex.planetwild.android

import android.net.Uri
import android.os.Looper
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
import de.torledex.planetwild.model.subscription.SubscriptionStatus
import de.torledex.planetwild.nav.NavDestination
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.shadows.ShadowDialog
import java.util.concurrent.TimeUnit

/**
 * Jobs 34 to 38 as MainActivity shows them, against the stubs/ backend, whose billing answers
 * unpaid: each billing page is the backend's session URL in the screen's WebView, and the
 * client's success URL stands for a payment that only the test's own setSubscription makes.
 */
@RunWith(RobolectricTestRunner::class)
class MembershipRoutesTest : AppTest() {

    // The payment screens' spinners animate for as long as they show: frames come as the looper's
    // clock moves on, rather than each asking for the next at once (which idles forever).
    @Before
    fun framesFollowTheClock() = ShadowChoreographer.setPaused(true)

    @After
    fun framesAsBefore() = ShadowChoreographer.setPaused(false)

    @Test
    fun theSubscriptionChoiceLeadsToThePaysheetWhoseSuccessUrlSyncsTheNewMembership() {
        runBlocking { signIn() }
        start()
        component.navigator.navigate(NavDestination.SubscriptionChoice)
        runUntil { string(R.string.membership_heading) in shown() }
        tap(activity.window.decorView, string(R.string.btn_compose_become_member))
        val webView = awaitPage("/billing/payment/")

        // The checkout is paid outside the app; the test's own call stands for it.
        backend.setSubscription(email, AppUnderTest.subscription(SubscriptionStatus.Active))
        assertTrue(webView.reach("https://subscriptions.example/app/subscription/success?plan=hero"))
        runUntil { string(R.string.paying) in shown() }
        // The presenter waits 6 s before it syncs.
        shadowOf(Looper.getMainLooper()).idleFor(6, TimeUnit.SECONDS)
        runUntil { string(R.string.payment_success) in shown() }
        assertEquals(SubscriptionStatus.Active, runBlocking { component.subscriptionStore().getSubscriptions().first()?.status })
        tap(activity.window.decorView, string(R.string.retry))
        // A new member without a name attribution is asked for one next.
        runUntil { string(R.string.name_attribution_top_bar) in shown() }
    }

    @Test
    fun theFreeUserPromptsCtaLeadsToThePaysheet() {
        runBlocking { signIn() }
        start()
        // Leaving the waiting hall (the signal WaitingHallPresenter sends) runs the start-up prompts.
        runUntil { component.waitingHallHelper().channel.trySend(Unit).isSuccess }
        runUntil { string(R.string.coming_soon) in shownInDialog() }
        tap(ShadowDialog.getLatestDialog().window!!.decorView, string(R.string.coming_soon))
        awaitPage("/billing/payment/")
    }

    @Test
    fun thePaymentUpdateLoadsTheBillingPageAndItsSuccessEndsTheIssue() {
        runBlocking { signIn(); setSubscription(SubscriptionStatus.PastDue) }
        start()
        component.navigator.navigate(NavDestination.PaymentUpdate)
        val webView = awaitPage("/billing/payment-update/")
        assertTrue(webView.reach("https://planetwild.com/app/payment-update/success"))
        runUntil { runBlocking { !component.paymentService().hasPaymentIssue().first() } }
    }

    @Test
    fun changeMembershipLoadsThePortalOrTellsAUserWithoutOne() {
        runBlocking { signIn() }
        start()
        component.navigator.navigate(NavDestination.ChangeMembership)
        runUntil { string(R.string.database_general_error_title) in shownInDialog() }
        // Dismissing the error leaves the screen.
        tap(ShadowDialog.getLatestDialog().window!!.decorView, string(R.string.ok))
        runUntil { !ShadowDialog.getLatestDialog().isShowing }
        runBlocking { becomeMember() }
        component.navigator.navigate(NavDestination.ChangeMembership)
        awaitPage("/billing/portal/")
    }

    private lateinit var activity: MainActivity

    private fun start() {
        activity = AppUnderTest.startMainActivity().get()
        // The waiting hall shows once MainActivity's navigator takes requests.
        runUntil { shown().isNotEmpty() }
    }

    private fun shown() = texts(laidOut(activity.window.decorView))

    /**
     * [view] with its Compose roots laid out again: a Scaffold composes its content only as it
     * lays out, and Robolectric draws no frames.
     */
    @OptIn(ExperimentalComposeUiApi::class)
    private fun laidOut(view: View): View = view.also {
        fun composeRoots(v: View): List<ViewRootForTest> = when (v) {
            is ViewRootForTest -> listOf(v)
            is ViewGroup -> (0 until v.childCount).flatMap { composeRoots(v.getChildAt(it)) }
            else -> emptyList()
        }
        composeRoots(it).forEach { root -> root.measureAndLayoutForTest() }
    }

    /** The texts of the last dialog shown (a dialog is a window of its own). */
    private fun shownInDialog(): List<String> = ShadowDialog.getLatestDialog()?.window?.decorView?.let { texts(laidOut(it)) }.orEmpty()

    /** Waits for the screen's WebView to be given the backend's session page under [path]. */
    private fun awaitPage(path: String): WebView {
        var webView: WebView? = null
        runUntil {
            webView = webViews(laidOut(activity.window.decorView)).firstOrNull { shadowOf(it).lastLoadedUrl?.startsWith(backend.baseUrl + path) == true }
            webView != null
        }
        return webView!!
    }

    private fun webViews(view: View): List<WebView> = when (view) {
        is WebView -> listOf(view)
        is ViewGroup -> (0 until view.childCount).flatMap { webViews(view.getChildAt(it)) }
        else -> emptyList()
    }

    /** The page navigates to [url]: the screen's client decides whether the WebView loads it. */
    private fun WebView.reach(url: String): Boolean = webViewClient.shouldOverrideUrlLoading(this, object : WebResourceRequest {
        override fun getUrl(): Uri = Uri.parse(url)
        override fun isForMainFrame() = true
        override fun isRedirect() = false
        override fun hasGesture() = true
        override fun getMethod() = "GET"
        override fun getRequestHeaders(): Map<String, String> = emptyMap()
    })

    /**
     * Taps the innermost clickable element showing [text], as [click] does, without running the
     * main looper until idle: the payment screens' spinners keep asking for frames.
     */
    private fun tap(view: View, text: String) {
        fun clickable(node: SemanticsNode): SemanticsNode? =
            node.children.firstNotNullOfOrNull { clickable(it) }
                ?: node.takeIf { SemanticsActions.OnClick in it.config && text in shownBy(it) }
        val node = roots(view).firstNotNullOfOrNull { clickable(it) } ?: throw AssertionError("No $text to tap")
        node.config[SemanticsActions.OnClick].action!!.invoke()
    }

    private fun shownBy(node: SemanticsNode): List<String> =
        node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } + node.children.flatMap { shownBy(it) }

    private fun string(id: Int) = RuntimeEnvironment.getApplication().getString(id)
}
