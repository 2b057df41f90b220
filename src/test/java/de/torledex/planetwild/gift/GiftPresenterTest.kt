package de.torledex.planetwild.gift

import de.torledex.planetwild.SignedInApi
import de.torledex.planetwild.nav.NavDestination
import de.torledex.planetwild.nav.NavigationDispatcher
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import kotlinx.coroutines.yield
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubs.backend.WildBackend

/** Gift: the presenter as PresenterFactory2 builds it, on the API client against the stubs/ backend. */
@RunWith(RobolectricTestRunner::class)
class GiftPresenterTest {
    private val api = SignedInApi(WildBackend().start())

    @After
    fun stop() = runBlocking { api.stop() }

    @Test
    fun theGiftCheckoutLoadsFromTheBackendAndItsSuccessGoesBack() = runBlocking {
        api.signIn("ada@mail.example")
        val navigator = NavigationDispatcher()
        val presenter = GiftPresenter(GiftService(api.wildApi), navigator)
        val requests = mutableListOf<NavigationDispatcher.Request>()
        val jobs = listOf(
            launch { presenter.start() },
            launch { navigator.collectRequests(this, FlowCollector { requests += it }) },
        )
        val url = withTimeout(10_000) { presenter.state.first { it.url != null } }.url!!
        assertTrue(url, url.startsWith("${api.backend.baseUrl}/billing/gift/"))
        assertEquals(LoadState.LoadingState, presenter.state.value.status)

        presenter.sendEvent(GiftPresenter.Event.OnSuccess)
        repeat(10) { yield() }
        assertEquals(listOf(NavDestination.Back), requests.map { it.destination })
        jobs.forEach { it.cancel() }
    }
}
