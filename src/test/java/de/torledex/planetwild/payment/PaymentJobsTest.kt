/*
 * Drives the subscription choice, paysheet, payment update and change membership presenters built
 * by the component against the test backend, using running, tap and awaitState. Membership is
 * changed through the test's own calls, setSubscription, becomeMember or the backend's
 * setSubscription, before or while a screen is open. The checks read each presenter's state and
 * navigation, and the app's payment service and subscription store.
 */
package de.torledex.planetwild.payment

import de.torledex.planetwild.AppTest
import de.torledex.planetwild.AppUnderTest
import de.torledex.planetwild.AppUnderTest.component
import de.torledex.planetwild.android.di.PresenterFactory2
import de.torledex.planetwild.eventually
import de.torledex.planetwild.android.di.ProfilePictureSubscriptionProvider
import de.torledex.planetwild.android.di.UpdatesSubscriptionProvider
import de.torledex.planetwild.model.subscription.SubscriptionPlan
import de.torledex.planetwild.model.subscription.SubscriptionStatus
import de.torledex.planetwild.nav.NavDestination
import de.torledex.planetwild.nav.NavigationDispatcher
import de.torledex.planetwild.settings.PaymentState
import de.torledex.planetwild.settings.SettingsPresenter
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The payment screens: each presenter as the component builds it, against the stubs/ backend, whose
 * billing answers unpaid; only the tests' own calls give an account a membership.
 */
@RunWith(RobolectricTestRunner::class)
class PaymentJobsTest : AppTest() {
    /**
     * Builds a fresh paysheet presenter, cast so its state and actions are typed.
     */
    private fun paysheet() = ProfilePictureSubscriptionProvider(component, 1).invoke() as PaysheetPresenter

    @Test
    fun subscriptionChoiceStartsTheMembershipOnThePaysheetOrGoesHome() {
        running(UpdatesSubscriptionProvider(component, 1).invoke() as SubscriptionChoicePresenter) { presenter ->
            presenter.tap(SubscriptionChoicePresenter.Action.OnStartMembershipClicked)
            awaitDestination(NavDestination.Paysheet)
            presenter.tap(SubscriptionChoicePresenter.Action.OnDismissClicked)
            awaitDestination(NavDestination.Up)
        }
    }

    @Test
    fun aMemberGetsNoSecondCheckoutAndAnUnknownPlanIsNone() {
        runBlocking {
            signIn()
            // With an active subscription already on the backend, the paysheet offers no checkout:
            // it ends in Error with no URL.
            backend.setSubscription(email, AppUnderTest.subscription(SubscriptionStatus.Active))
        }
        running(paysheet()) { presenter ->
            presenter.awaitState { it.status == PaymentScreenState.Error }
            assertNull(presenter.state.value.url)
            presenter.tap(PaysheetPresenter.Action.OnSessionExpired)
            presenter.awaitState { it.status == PaymentScreenState.SessionExpired }
            // The success URL's plan query is "unknown", which maps to no plan instead of failing.
            presenter.tap(PaysheetPresenter.Action.OnSuccess("https://subscriptions.example/app/subscription/success?plan=unknown"))
            assertNull(presenter.awaitState { it.status == PaymentScreenState.WhatToExpectLoading }.plan)
        }
    }

    @Test
    fun fixingThePaymentMethodEndsThePaymentIssue() {
        runBlocking {
            signIn()
            // hasPaymentIssue is false for a signed-in non-member and for an active member; only
            // PastDue turns it true.
            assertEquals(false, component.paymentService().hasPaymentIssue().first())
            becomeMember()
            assertEquals(false, component.paymentService().hasPaymentIssue().first())
            setSubscription(SubscriptionStatus.PastDue)
            assertEquals(true, component.paymentService().hasPaymentIssue().first())
        }
        running(component.paymentUpdatePresenter()) { presenter ->
            val url = presenter.awaitState { it.url != null }.url!!
            // The message argument shows the actual URL if the prefix check fails.
            assertTrue(url, url.startsWith("${backend.baseUrl}/billing/payment-update/"))
            presenter.tap(PaymentUpdatePresenter.Action.OnSuccess)
            awaitDestination(NavDestination.Up)
            // After a reported success the issue already reads as gone.
            assertEquals(false, component.paymentService().hasPaymentIssue().first())
        }
        // Settings now show the payment as pending, no longer as an issue.
        running(PresenterFactory2(component, 0).invoke() as SettingsPresenter) { settings ->
            settings.awaitState { it.paymentStatus == PaymentState.PaymentPending }
        }
    }

    @Test
    fun changeMembershipOpensTheBillingPortalAndSyncsAfterLeavingIt() {
        runBlocking { signIn() }
        // A local function, so each running block gets a new presenter instead of reusing the
        // first one.
        fun changeMembership() = component.changeMembershipPresenter()
        running(changeMembership()) { presenter ->
            presenter.awaitState { it.status == PaymentLoadState.Error }
            presenter.tap(ChangeMembershipPresenter.Action.OnErrorDismissed)
            awaitDestination(NavDestination.Back)
        }

        runBlocking { becomeMember() }
        running(changeMembership()) { presenter ->
            val url = presenter.awaitState { it.url != null }.url!!
            assertTrue(url, url.startsWith("${backend.baseUrl}/billing/portal/"))
            // Cancelled in the portal; the app learns of it from the sync after the screen is left.
            backend.setSubscription(email, AppUnderTest.subscription(SubscriptionStatus.Cancelling))
        }
        // The store is polled with eventually, since the sync runs after the screen is left and
        // not within running.
        runBlocking { eventually { component.subscriptionStore().getSubscriptions().first()?.status == SubscriptionStatus.Cancelling } }
    }
}
