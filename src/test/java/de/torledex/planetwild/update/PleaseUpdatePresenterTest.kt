package de.torledex.planetwild.update

import android.content.Intent
import de.torledex.planetwild.nav.NavDestination
import de.torledex.planetwild.nav.NavigationDispatcher
import de.torledex.planetwild.nav.UrlOpener
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.yield
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Job 5: the update screen opens the store listing, and a soft update can be skipped. */
@RunWith(RobolectricTestRunner::class)
class PleaseUpdatePresenterTest {
    private suspend fun settle() = repeat(5) { yield() }

    @Test
    fun updateOpensTheStoreListingAndSkipGoesBack() = runBlocking {
        val app = RuntimeEnvironment.getApplication()
        val dispatcher = NavigationDispatcher()
        val presenter = PleaseUpdatePresenter(true, UrlOpener(app), dispatcher)
        val requests = mutableListOf<NavigationDispatcher.Request>()
        val job = launch { presenter.start() }
        val navigation = launch { dispatcher.collectRequests(this, FlowCollector { requests += it }) }
        settle()

        presenter.sendEvent(PleaseUpdatePresenter.Action.OnCtaClicked)
        settle()
        val intent = shadowOf(app).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, intent.action)
        assertEquals("https://play.google.com/store/apps/details?id=com.example.app", intent.dataString)

        presenter.sendEvent(PleaseUpdatePresenter.Action.OnSkipClicked)
        settle()
        assertEquals(listOf<NavDestination>(NavDestination.Back), requests.map { it.destination })
        job.cancel()
        navigation.cancel()
    }
}
