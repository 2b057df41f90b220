/*
 * Builds PleaseUpdatePresenter with true as its first argument, runs start in a child coroutine,
 * sends the skip action, and checks that exactly one Back was requested. settle lets the launched
 * work run between steps. cancelChildren stops start and the request collection so runBlocking can
 * return.
 */
package de.torledex.planetwild.update

import de.torledex.planetwild.settle
import de.torledex.planetwild.AppUnderTest.component
import de.torledex.planetwild.navigationRequests
import de.torledex.planetwild.nav.NavDestination
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** A soft update can be skipped (UpdateAndPushRoutesTest opens the store listing from the prompt). */
@RunWith(RobolectricTestRunner::class)
class PleaseUpdatePresenterTest {
    @Test
    fun aSoftUpdateCanBeSkipped() = runBlocking {
        // As the component's factory builds it (ModelUpdateLambda kind 0).
        val presenter = PleaseUpdatePresenter(true, component.urlOpener(), component.navigator())
        // The navigation requests are collected in this runBlocking scope, which is also why its
        // children are cancelled at the end.
        val requests = component.navigationRequests(this)
        launch { presenter.start() }
        settle()

        presenter.sendEvent(PleaseUpdatePresenter.Action.OnSkipClicked)
        settle()
        assertEquals(listOf<NavDestination>(NavDestination.Back), requests.map { it.destination })
        coroutineContext.cancelChildren()
    }
}
