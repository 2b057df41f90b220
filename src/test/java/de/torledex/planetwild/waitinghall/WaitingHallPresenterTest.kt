/*
 * Drives the waiting-hall presenter from the component through three states: signed out, signed in
 * with a new mission covering the hall, and past that mission. It checks the status and the
 * navigation requests sent at each step. Everything runs inside runBlocking, and start() and the
 * request collection are children of it. runBlocking waits for its children, so cancelChildren at
 * the end stops them and lets the test return.
 */
package de.torledex.planetwild.waitinghall

import de.torledex.planetwild.AppTest
import de.torledex.planetwild.AppUnderTest.component
import de.torledex.planetwild.auth.AuthenticationContext
import de.torledex.planetwild.destinations
import de.torledex.planetwild.eventually
import de.torledex.planetwild.nav.NavDestination
import de.torledex.planetwild.nav.NavigationDispatcher.Request
import de.torledex.planetwild.navigationRequests
import de.torledex.planetwild.notificationsNotAskedYet
import de.torledex.planetwild.signIn
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The waiting hall's states and buttons, from the presenter the component builds. */
@RunWith(RobolectricTestRunner::class)
class WaitingHallPresenterTest : AppTest() {
    @Test
    fun signedOutItOffersSignInThenTheNewMissionCoversItUntilContinued() = runBlocking {
        notificationsNotAskedYet()
        val requests = component.navigationRequests(this)
        val presenter = component.waitingHallPresenter()
        launch { presenter.start() }
        eventually { presenter.state.value.status == WaitingHallState.SignedOut }
        presenter.tap(WaitingHallPresenter.ScreenAction.OnSignInClicked)
        assertEquals(listOf(NavDestination.Authentication(AuthenticationContext.SignIn)), destinations(requests))

        component.signIn(backend, "hall@mail.example")
        // Signing in through the component, without the presenter taking part, must still move the
        // status to MissionCover, with the store's current mission as the cover.
        eventually { presenter.state.value.status == WaitingHallState.MissionCover }
        val latest = component.missionStore().observeCurrent().first()!!
        assertEquals(latest.id, presenter.state.value.coverMission?.id)

        presenter.tap(WaitingHallPresenter.ScreenAction.OnTapToContinueClicked)
        destinations(requests, 2)
        // The second request goes to Notifications and pops back to the waiting hall inclusively;
        // this is expected with notifications marked as not asked at the start.
        assertEquals(Request(NavDestination.Notifications, Request.PopUpTo(NavDestination.WaitingHall::class, inclusive = true)), requests[1])
        // Once seen, the mission no longer covers the hall.
        eventually { presenter.state.value.status == WaitingHallState.SignedIn }
        coroutineContext.cancelChildren()
    }
}
