/*
 * Runs GiftPresenter, as PresenterFactory2 builds it, for a signed-in user. The checkout URL comes
 * from the backend under its /billing/gift/ path while the status is still loading. A page load
 * that finishes with an error code switches the status to the error state, and the success event
 * navigates back.
 */
package de.torledex.planetwild.gift

import de.torledex.planetwild.AppTest
import de.torledex.planetwild.AppUnderTest.component
import de.torledex.planetwild.android.di.PresenterFactory2
import de.torledex.planetwild.nav.NavDestination
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Gifting a membership: the presenter as PresenterFactory2 builds it, against the stubs/ backend. */
@RunWith(RobolectricTestRunner::class)
class GiftPresenterTest : AppTest() {
    @Test
    fun theGiftCheckoutLoadsFromTheBackendAndItsSuccessGoesBack() {
        // Signs in before the presenter is built, so the checkout it loads belongs to a signed-in
        // user.
        runBlocking { signIn() }
        running(PresenterFactory2(component, 2).invoke() as GiftPresenter) { presenter ->
            val url = presenter.awaitState { it.url != null }.url!!
            // The URL is passed as the message, so a failing check shows the actual value.
            assertTrue(url, url.startsWith("${backend.baseUrl}/billing/gift/"))
            assertEquals(LoadState.LoadingState, presenter.state.value.status)
            // A page load that finishes with this error code moves the status from loading to the
            // error state.
            presenter.tap(GiftPresenter.Event.OnPageLoadFinished("net::ERR_FAILED"))
            presenter.awaitState { it.status == LoadState.ErrorState }

            presenter.tap(GiftPresenter.Event.OnSuccess)
            awaitDestination(NavDestination.Back)
        }
    }
}
