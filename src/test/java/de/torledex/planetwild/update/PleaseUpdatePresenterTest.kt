package de.torledex.planetwild.update

import de.torledex.planetwild.settle
import de.torledex.planetwild.AppUnderTest.component
import android.content.Intent
import de.torledex.planetwild.navigationRequests
import de.torledex.planetwild.nav.NavDestination
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Job 5: the update screen opens the store listing, and a soft update can be skipped. */
@RunWith(RobolectricTestRunner::class)
class PleaseUpdatePresenterTest {
    @Test
    fun updateOpensTheStoreListingAndSkipGoesBack() = runBlocking {
        val app = RuntimeEnvironment.getApplication()
        // As the component's factory builds it (ModelUpdateLambda kind 0).
        val presenter = PleaseUpdatePresenter(true, component.urlOpener(), component.navigator())
        val requests = component.navigationRequests(this)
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
