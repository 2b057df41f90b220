/*
 * Drives NameAttributionPresenter, as NameAttributionProvider builds it, for a signed-in
 * subscriber. onTheScreen signs in, runs the presenter through AppTest's running helper, and waits
 * for a non-empty attribution list before the test body runs. The first test shows that a choice
 * stored through the user service comes back as the selected entry. The second shows that a failed
 * update brings up an error state, which the dismiss event clears, with no navigation and no
 * attribution stored.
 */
package de.torledex.planetwild.attribution

import de.torledex.planetwild.android.di.NameAttributionProvider
import de.torledex.planetwild.AppTest
import de.torledex.planetwild.AppUnderTest.component
import de.torledex.planetwild.eventually
import de.torledex.planetwild.signIn
import app.user.model.AttributionType
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The name attribution (its path is OnboardingRoutesTest's): a stored choice, and a refused update. */
@RunWith(RobolectricTestRunner::class)
class NameAttributionPresenterTest : AppTest() {
    /** A subscriber on the screen with its attributions shown. */
    private fun onTheScreen(block: suspend CoroutineScope.(NameAttributionPresenter) -> Unit) {
        // runBlocking, because onTheScreen itself does not suspend. Sign-in has to finish before
        // the provider builds the presenter.
        runBlocking { component.signIn(backend, email, subscriber = true) }
        running(NameAttributionProvider(component, 0).invoke() as NameAttributionPresenter) { presenter ->
            presenter.awaitState { it.attributions.isNotEmpty() }
            block(presenter)
        }
    }

    @Test
    fun aStoredChoiceComesBackSelectedWithTheWayBack() = onTheScreen { presenter ->
        component.userService().updateNameAttribution(AttributionType.FirstNameOnly)
        // Waits for the state that shows the way back, then expects the stored FirstNameOnly to be
        // the entry at index 2.
        assertEquals(2, presenter.awaitState { it.showUpNavigation }.selectedIndex)
    }

    @Test
    fun aRefusedUpdateShowsTheErrorUntilDismissedAndStaysOnTheScreen() = onTheScreen { presenter ->
        backend.failNext(400)
        // An event reaches the presenter only while it waits for one: each is sent again until taken.
        eventually { presenter.sendEvent(NameAttributionPresenter.Action.OnCtaClicked); presenter.state.value.status != ScreenState.Idle }
        // The status may pass through other values after the CTA, so the test waits for Error
        // instead of reading the status once.
        presenter.awaitState { it.status == ScreenState.Error }
        eventually { presenter.sendEvent(NameAttributionPresenter.Action.OnErrorDismissed); presenter.state.value.status == ScreenState.Idle }

        // requests is AppTest's record of navigation. Empty means the failed update kept the user
        // on this screen.
        assertTrue(requests.isEmpty())
        assertEquals(null, component.userRepository().observeAllUsers().first()?.attributionType)
    }
}
