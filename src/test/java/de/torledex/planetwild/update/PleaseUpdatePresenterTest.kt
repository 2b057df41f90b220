package de.torledex.planetwild.update

import android.content.Intent
import de.torledex.planetwild.MainPresenter
import de.torledex.planetwild.component
import de.torledex.planetwild.eventually
import de.torledex.planetwild.navigationRequests
import de.torledex.planetwild.nav.NavDestination
import de.torledex.planetwild.nav.NavigationDispatcher.Request
import de.torledex.planetwild.signIn
import de.torledex.planetwild.signOut
import de.torledex.planetwild.startBackend
import de.torledex.planetwild.trackMainActivity
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.yield
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubs.backend.Seed
import stubs.backend.WildBackend

/**
 * Job 5: a required update found by the start-up check sends the app to the update screen, which
 * opens the store listing; a soft update can be skipped.
 */
@RunWith(RobolectricTestRunner::class)
class PleaseUpdatePresenterTest {
    companion object {
        private lateinit var backend: WildBackend

        @JvmStatic
        @BeforeClass
        fun startBackend() {
            backend = startBackend(Seed.text().replace("{\"type\": \"AppUpToDate\"}", "{\"type\": \"AppUpdateRequired\", \"requiredVersion\": 2080001}"))
        }

        @JvmStatic
        @AfterClass
        fun stopBackend() = backend.stop()
    }

    private suspend fun settle() = repeat(5) { yield() }

    @Test
    fun aRequiredUpdateTakesOverTheStartAndLinksWait() = runBlocking {
        trackMainActivity()
        backend.signIn("old@mail.example")
        val requests = navigationRequests()
        val presenter = component.mainPresenter
        launch { presenter.start() }

        assertEquals(
            Request(NavDestination.PleaseUpdate(skippable = false), Request.PopUpTo(NavDestination.Root::class, inclusive = true)),
            eventually { requests.firstOrNull() },
        )
        presenter.sendEvent(MainPresenter.Event2.OnDeepLinked("https://app.example/app/settings"))
        delay(300)
        assertNull(component.deepLinkHandler().pendingLink.value)
        signOut()
        coroutineContext.cancelChildren()
    }

    @Test
    fun updateOpensTheStoreListingAndSkipGoesBack() = runBlocking {
        val app = RuntimeEnvironment.getApplication()
        // As the component's factory builds it (ModelUpdateLambda kind 0).
        val presenter = PleaseUpdatePresenter(true, component.urlOpener(), component.navigator())
        val requests = navigationRequests()
        launch { presenter.start() }
        settle()

        presenter.sendEvent(PleaseUpdatePresenter.Action.OnCtaClicked)
        settle()
        val intent = shadowOf(app).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, intent.action)
        assertEquals("https://play.google.com/store/apps/details?id=com.example.app", intent.dataString)

        presenter.sendEvent(PleaseUpdatePresenter.Action.OnSkipClicked)
        settle()
        assertEquals(listOf<NavDestination>(NavDestination.Back), requests.map { it.destination })
        coroutineContext.cancelChildren()
    }
}
