package de.torledex.planetwild.waitinghall

import de.torledex.planetwild.AppUnderTest
import de.torledex.planetwild.AppUnderTest.component
import de.torledex.planetwild.auth.AuthenticationContext
import de.torledex.planetwild.awaitValue
import de.torledex.planetwild.nav.NavDestination
import de.torledex.planetwild.nav.NavigationDispatcher.Request
import de.torledex.planetwild.navigationRequests
import de.torledex.planetwild.notificationsNotAskedYet
import de.torledex.planetwild.send
import de.torledex.planetwild.signIn
import de.torledex.planetwild.clearPreferences
import de.torledex.planetwild.trackMainActivity
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubs.backend.WildBackend

/** Job 7: the waiting hall's states and buttons, from the presenter the component builds. */
@RunWith(RobolectricTestRunner::class)
class WaitingHallPresenterTest {
    companion object {
        private val backend: WildBackend get() = AppUnderTest.backend

        @JvmStatic
        @BeforeClass
        fun startBackend() {
            AppUnderTest.startBackend()
        }

        @JvmStatic
        @AfterClass
        fun stopBackend() = AppUnderTest.stopBackend()
    }

    @Test
    fun signedOutItOffersSignInThenTheNewMissionCoversItUntilContinued() = runBlocking {
        component.trackMainActivity()
        notificationsNotAskedYet()
        val requests = component.navigationRequests(this)
        val presenter = component.waitingHallPresenter()
        launch { presenter.start() }
        awaitValue { presenter.state.value.status.takeIf { it == WaitingHallState.SignedOut } }
        presenter.send(WaitingHallPresenter.ScreenAction.OnSignInClicked)
        assertEquals(NavDestination.Authentication(AuthenticationContext.SignIn), awaitValue { requests.firstOrNull() }.destination)

        component.signIn(backend, "hall@mail.example")
        awaitValue { presenter.state.value.status.takeIf { it == WaitingHallState.MissionCover } }
        val latest = component.missionStore().observeCurrent().first()!!
        assertEquals(latest.id, presenter.state.value.coverMission?.id)

        presenter.send(WaitingHallPresenter.ScreenAction.OnTapToContinueClicked)
        assertEquals(
            Request(NavDestination.Notifications, Request.PopUpTo(NavDestination.WaitingHall::class, inclusive = true)),
            awaitValue { requests.getOrNull(1) },
        )
        // Once seen, the mission no longer covers the hall.
        awaitValue { presenter.state.value.status.takeIf { it == WaitingHallState.SignedIn } }
        clearPreferences()
        coroutineContext.cancelChildren()
    }
}
