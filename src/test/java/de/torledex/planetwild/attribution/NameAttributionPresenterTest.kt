package de.torledex.planetwild.attribution

import de.torledex.planetwild.settle
import de.torledex.planetwild.android.di.NameAttributionProvider
import de.torledex.planetwild.AppTest
import de.torledex.planetwild.AppUnderTest.component
import de.torledex.planetwild.destinations
import de.torledex.planetwild.eventually
import de.torledex.planetwild.nav.NavDestination
import de.torledex.planetwild.nav.NavigationDispatcher.Request.PopUpTo
import de.torledex.planetwild.signIn
import de.torledex.planetwild.store.model.attribution.NameAttributionType
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Job 13: a subscriber picks how the credits name them; the choice is stored and the next step follows. */
@RunWith(RobolectricTestRunner::class)
class NameAttributionPresenterTest : AppTest() {
    /** A subscriber who was never asked about notifications, on the screen with its attributions shown. */
    private fun onTheScreen(block: suspend CoroutineScope.(NameAttributionPresenter) -> Unit) {
        runBlocking { component.signIn(backend, email, subscriber = true) }
        running(NameAttributionProvider(component, 0).invoke() as NameAttributionPresenter) { presenter ->
            presenter.awaitState { it.attributions.isNotEmpty() }
            block(presenter)
        }
    }

    @Test
    fun theChosenAttributionIsStoredAndTheNextOnboardingStepFollows() = onTheScreen { presenter ->
        assertEquals(
            listOf(Originator.Name("Ada Lovelace"), Originator.Name("Ada L."), Originator.Name("Ada"), Originator.Anonymous),
            presenter.state.value.attributions,
        )
        assertEquals(0, presenter.state.value.selectedIndex)

        presenter.sendEvent(NameAttributionPresenter.Action.OnAttributionClicked(2))
        settle()
        presenter.sendEvent(NameAttributionPresenter.Action.OnCtaClicked)
        settle()
        assertEquals(ScreenState.Loading, presenter.state.value.status)

        // The notification permission is not granted and was never asked for: that step is next.
        assertEquals(listOf<NavDestination>(NavDestination.Notifications), destinations(requests))
        assertEquals(PopUpTo(NavDestination.Root::class, inclusive = true), requests.single().popUpTo)
        assertEquals(NameAttributionType.FirstNameOnly, component.userRepository().observeAllUsers().first()?.attributionType)
        // The stored choice comes back as the selection, with the way back shown.
        eventually { presenter.state.value.showUpNavigation }
        assertEquals(2, presenter.state.value.selectedIndex)
    }

    @Test
    fun aRefusedUpdateShowsTheErrorUntilDismissedAndStaysOnTheScreen() = onTheScreen { presenter ->
        backend.failNext(400)
        presenter.sendEvent(NameAttributionPresenter.Action.OnCtaClicked)
        presenter.awaitState { it.status == ScreenState.Error }
        presenter.sendEvent(NameAttributionPresenter.Action.OnErrorDismissed)
        eventually { presenter.state.value.status == ScreenState.Idle }

        assertTrue(requests.isEmpty())
        assertEquals(null, component.userRepository().observeAllUsers().first()?.attributionType)
    }
}
