package de.torledex.planetwild.payment

import de.torledex.planetwild.AppUnderTest
import de.torledex.planetwild.AppUnderTest.backend
import de.torledex.planetwild.AppUnderTest.component
import de.torledex.planetwild.AppUnderTest.signUp
import de.torledex.planetwild.NavRecorder
import de.torledex.planetwild.android.di.PresenterFactory2
import de.torledex.planetwild.android.di.ProfilePictureSubscriptionProvider
import de.torledex.planetwild.android.di.UpdatesSubscriptionProvider
import de.torledex.planetwild.model.subscription.SubscriptionPlan
import de.torledex.planetwild.model.subscription.SubscriptionStatus
import de.torledex.planetwild.nav.NavDestination
import de.torledex.planetwild.nav.NavigationDispatcher
import de.torledex.planetwild.settings.PaymentState
import de.torledex.planetwild.settings.SettingsPresenter
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * Jobs 34 to 37: each presenter as the component builds it, against the stubs/ backend, whose
 * billing answers unpaid; only the tests' own calls give an account a membership.
 */
@RunWith(RobolectricTestRunner::class)
class PaymentJobsTest {
    companion object {
        @JvmStatic @BeforeClass fun start() = AppUnderTest.startBackend()
        @JvmStatic @AfterClass fun stop() = AppUnderTest.stopBackend()
    }

    @After
    fun signOut() = AppUnderTest.signOut()

    /** Lets the presenter's collectors reach their next suspension, where events are taken. */
    private suspend fun settle() = delay(300)

    @Test
    fun subscriptionChoiceStartsTheMembershipOnThePaysheetOrGoesHome() = runBlocking {
        val presenter = UpdatesSubscriptionProvider(component, 1).invoke() as SubscriptionChoicePresenter
        val nav = NavRecorder(this, component.navigator())
        val job = launch { presenter.start() }
        settle()
        presenter.sendEvent(SubscriptionChoicePresenter.Action.OnStartMembershipClicked)
        nav.await(NavDestination.Paysheet)
        presenter.sendEvent(SubscriptionChoicePresenter.Action.OnDismissClicked)
        nav.await(NavDestination.Up)
        job.cancel(); nav.stop()
    }

    @Test
    fun thePaysheetLoadsTheCheckoutAndAfterTheSuccessUrlSyncsTheNewMembership() = runBlocking {
        signUp("buy@mail.example")
        val presenter = ProfilePictureSubscriptionProvider(component, 1).invoke() as PaysheetPresenter
        val nav = NavRecorder(this, component.navigator())
        val job = launch { presenter.start() }
        val url = withTimeout(10_000) { presenter.state.first { it.url != null } }.url!!
        assertTrue(url, url.startsWith("${backend.baseUrl}/billing/payment/"))
        settle()
        presenter.sendEvent(PaysheetPresenter.Action.OnPageLoadFinished(null))
        settle()
        assertEquals(PaymentScreenState.Idle, presenter.state.value.status)

        // The checkout is paid outside the app; here the test's own call stands for it.
        backend.setSubscription("buy@mail.example", AppUnderTest.subscription(SubscriptionStatus.Active))
        presenter.sendEvent(PaysheetPresenter.Action.OnSuccess("https://subscriptions.example/app/subscription/success?plan=hero"))
        settle()
        assertEquals(SubscriptionPlan.Hero, presenter.state.value.plan)
        assertEquals(PaymentScreenState.WhatToExpectLoading, presenter.state.value.status)
        withTimeout(20_000) { presenter.state.first { it.status == PaymentScreenState.WhatToExpectSuccess } }
        assertEquals(SubscriptionStatus.Active, component.subscriptionStore().getSubscriptions().first()?.status)

        presenter.sendEvent(PaysheetPresenter.Action.OnContinueClicked)
        withTimeout(10_000) { while (nav.requests.isEmpty()) delay(20) }
        assertEquals(NavigationDispatcher.Request.PopUpTo(NavDestination.Root::class, inclusive = true), nav.requests.single().popUpTo)
        assertEquals(NavDestination.NameAttribution, nav.destinations.single())
        job.cancel(); nav.stop()
    }

    @Test
    fun aMemberGetsNoSecondCheckoutAndAnUnknownPlanIsNone() = runBlocking {
        signUp("member-buys@mail.example")
        backend.setSubscription("member-buys@mail.example", AppUnderTest.subscription(SubscriptionStatus.Active))
        val presenter = ProfilePictureSubscriptionProvider(component, 1).invoke() as PaysheetPresenter
        val job = launch { presenter.start() }
        withTimeout(10_000) { presenter.state.first { it.status == PaymentScreenState.Error } }
        assertNull(presenter.state.value.url)
        settle()
        presenter.sendEvent(PaysheetPresenter.Action.OnSessionExpired)
        settle()
        assertEquals(PaymentScreenState.SessionExpired, presenter.state.value.status)
        presenter.sendEvent(PaysheetPresenter.Action.OnSuccess("https://subscriptions.example/app/subscription/success?plan=unknown"))
        settle()
        assertEquals(PaymentScreenState.WhatToExpectLoading, presenter.state.value.status)
        assertNull(presenter.state.value.plan)
        job.cancel()
    }

    @Test
    fun fixingThePaymentMethodEndsThePaymentIssue() = runBlocking {
        signUp("past-due@mail.example")
        assertEquals(false, component.paymentService().hasPaymentIssue().first())
        backend.setSubscription("past-due@mail.example", AppUnderTest.subscription(SubscriptionStatus.Active))
        component.syncManager().sync(true)
        assertEquals(false, component.paymentService().hasPaymentIssue().first())
        backend.setSubscription("past-due@mail.example", AppUnderTest.subscription(SubscriptionStatus.PastDue))
        component.syncManager().sync(true)
        assertEquals(true, component.paymentService().hasPaymentIssue().first())
        // PaymentEngineFactory (kind 0), which builds it, is out of the build (its other kind
        // builds an HTTP client from names nothing defines); built here as that kind does.
        val presenter = PaymentUpdatePresenter(component.wildApi(), component.paymentService(), component.syncManager(), component.navigator())
        val nav = NavRecorder(this, component.navigator())
        val job = launch { presenter.start() }
        val url = withTimeout(10_000) { presenter.state.first { it.url != null } }.url!!
        assertTrue(url, url.startsWith("${backend.baseUrl}/billing/payment-update/"))
        presenter.sendEvent(PaymentUpdatePresenter.Action.OnSuccess)
        nav.await(NavDestination.Up)
        assertEquals(false, component.paymentService().hasPaymentIssue().first())
        job.cancel()
        // Settings now show the payment as pending, no longer as an issue.
        val settings = PresenterFactory2(component, 0).invoke() as SettingsPresenter
        val settingsJob = launch { settings.start() }
        withTimeout(10_000) { settings.state.first { it.paymentStatus == PaymentState.PaymentPending } }
        settingsJob.cancel(); nav.stop()
    }

    @Test
    fun changeMembershipOpensTheBillingPortalAndSyncsAfterLeavingIt() = runBlocking {
        signUp("member@mail.example")
        // PresenterDispatchTask (kind 1), which should build it, names members the component
        // lacks; built here from the members its constructor takes.
        fun changeMembership() = ChangeMembershipPresenter(component.wildApi(), component.syncManager(), component.appCoroutineScope(), component.navigator())
        val nav = NavRecorder(this, component.navigator())
        var presenter = changeMembership()
        var job = launch { presenter.start() }
        withTimeout(10_000) { presenter.state.first { it.status == PaymentLoadState.Error } }
        settle()
        presenter.sendEvent(ChangeMembershipPresenter.Action.OnErrorDismissed)
        nav.await(NavDestination.Back)
        job.cancel()

        backend.setSubscription("member@mail.example", AppUnderTest.subscription(SubscriptionStatus.Active))
        component.syncManager().sync(true)
        presenter = changeMembership()
        job = launch { presenter.start() }
        val url = withTimeout(10_000) { presenter.state.first { it.url != null } }.url!!
        assertTrue(url, url.startsWith("${backend.baseUrl}/billing/portal/"))
        // Cancelled in the portal; the app learns of it from the sync after the screen is left.
        backend.setSubscription("member@mail.example", AppUnderTest.subscription(SubscriptionStatus.Cancelling))
        job.cancel()
        withTimeout(10_000) {
            component.subscriptionStore().getSubscriptions().first { it?.status == SubscriptionStatus.Cancelling }
        }
        nav.stop()
    }
}
