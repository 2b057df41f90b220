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
 * The payment screens as MainActivity shows them, against the stubs/ backend, whose billing answers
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
        click(activity.window.decorView, string(R.string.btn_compose_become_member), idle = false)
        val webView = awaitPage(activity.window.decorView, backend.baseUrl + "/billing/payment/")

        // The checkout is paid outside the app; the test's own call stands for it.
        backend.setSubscription(email, AppUnderTest.subscription(SubscriptionStatus.Active))
        assertTrue(webView.reach("https://subscriptions.example/app/subscription/success?plan=hero"))
        runUntil { string(R.string.paying) in shown() }
        // The presenter waits 6 s before it syncs.
        shadowOf(Looper.getMainLooper()).idleFor(6, TimeUnit.SECONDS)
        runUntil { string(R.string.payment_success) in shown() }
        assertEquals(SubscriptionStatus.Active, runBlocking { component.subscriptionStore().getSubscriptions().first()?.status })
        click(activity.window.decorView, string(R.string.retry), idle = false)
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
        click(ShadowDialog.getLatestDialog().window!!.decorView, string(R.string.coming_soon), idle = false)
        awaitPage(activity.window.decorView, backend.baseUrl + "/billing/payment/")
    }

    @Test
    fun thePaymentUpdateLoadsTheBillingPageAndItsSuccessEndsTheIssue() {
        runBlocking { signIn(); setSubscription(SubscriptionStatus.PastDue) }
        start()
        component.navigator.navigate(NavDestination.PaymentUpdate)
        val webView = awaitPage(activity.window.decorView, backend.baseUrl + "/billing/payment-update/")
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
        click(ShadowDialog.getLatestDialog().window!!.decorView, string(R.string.ok), idle = false)
        runUntil { !ShadowDialog.getLatestDialog().isShowing }
        runBlocking { becomeMember() }
        component.navigator.navigate(NavDestination.ChangeMembership)
        awaitPage(activity.window.decorView, backend.baseUrl + "/billing/portal/")
    }

    private lateinit var activity: MainActivity

    private fun start() {
        activity = AppUnderTest.startMainActivity().get()
        // The waiting hall shows once MainActivity's navigator takes requests.
        runUntil { shown().isNotEmpty() }
    }

    /** The texts of the last dialog shown (a dialog is a window of its own). */
    private fun shownInDialog(): List<String> = ShadowDialog.getLatestDialog()?.window?.decorView?.let { texts(laidOut(it)) }.orEmpty()
}
