/*
 * Checks that the web-view presenter opens a page load reported at another address outside the app
 * through the URL opener, and that Back sends a single Back request. The presenter is built by
 * hand with the component's opener and navigator and started inside runBlocking. settle() follows
 * each event before its check, and cancelChildren ends start() and the request collection.
 */
package de.torledex.planetwild.web

import de.torledex.planetwild.settle
import de.torledex.planetwild.AppUnderTest
import de.torledex.planetwild.nav.NavDestination
import de.torledex.planetwild.navigationRequests
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class WebViewPresenterTest {
    @Test
    fun aLinkTappedInThePageOpensOutsideAndBackLeavesThePage() = runBlocking {
        val app = RuntimeEnvironment.getApplication()
        // As NavigationLambda (kind 0, out of the build with the settings entry it also holds)
        // builds it from the component.
        val component = AppUnderTest.component
        val navigator = component.navigator()
        val presenter = WebViewPresenter("https://legal.example/terms", component.urlOpener(), navigator)
        val requests = component.navigationRequests(this)
        launch { presenter.start() }
        settle()
        assertEquals("https://legal.example/terms", presenter.state.value.url)

        presenter.sendEvent(WebViewPresenter.Action.OnWebPageLoaded("https://app.example/faq/billing"))
        settle()
        assertEquals("https://app.example/faq/billing", shadowOf(app).nextStartedActivity.dataString)

        presenter.sendEvent(WebViewPresenter.Action.OnBackClicked)
        settle()
        // A single Back request shows that the page load was not turned into in-app navigation.
        assertEquals(listOf(NavDestination.Back), requests.map { it.destination })
        coroutineContext.cancelChildren()
    }
}
