package de.torledex.planetwild.gift

import de.torledex.planetwild.AppUnderTest
import de.torledex.planetwild.AppUnderTest.backend
import de.torledex.planetwild.AppUnderTest.component
import de.torledex.planetwild.AppUnderTest.signUp
import de.torledex.planetwild.NavRecorder
import de.torledex.planetwild.android.di.PresenterFactory2
import de.torledex.planetwild.nav.NavDestination
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Job 33, gift: the presenter as PresenterFactory2 builds it, against the stubs/ backend. */
@RunWith(RobolectricTestRunner::class)
class GiftPresenterTest {
    companion object {
        @JvmStatic @BeforeClass fun start() = AppUnderTest.startBackend()
        @JvmStatic @AfterClass fun stop() = AppUnderTest.stopBackend()
    }

    @After
    fun signOut() = AppUnderTest.signOut()

    @Test
    fun theGiftCheckoutLoadsFromTheBackendAndItsSuccessGoesBack() = runBlocking {
        signUp("gift@mail.example")
        val presenter = PresenterFactory2(component, 2).invoke() as GiftPresenter
        val nav = NavRecorder(this, component.navigator())
        val job = launch { presenter.start() }
        val url = withTimeout(10_000) { presenter.state.first { it.url != null } }.url!!
        assertTrue(url, url.startsWith("${backend.baseUrl}/billing/gift/"))
        assertEquals(LoadState.LoadingState, presenter.state.value.status)
        presenter.sendEvent(GiftPresenter.Event.OnPageLoadFinished("net::ERR_FAILED"))
        delay(300)
        assertEquals(LoadState.ErrorState, presenter.state.value.status)

        presenter.sendEvent(GiftPresenter.Event.OnSuccess)
        nav.await(NavDestination.Back)
        job.cancel(); nav.stop()
    }
}
