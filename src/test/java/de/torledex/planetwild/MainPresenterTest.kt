/*
 * Runs the component's MainPresenter against the stubs backend and checks what its start does.
 * Signed out, it neither syncs, counts a main-screen open nor navigates. Signed in, it syncs,
 * counts one open and offers a soft update. A refused refresh token signs the user out and goes to
 * the waiting hall, while a single failed renewal keeps them signed in. Each test launches the
 * presenter's start in runBlocking and cancels those children at its end.
 */
package de.torledex.planetwild

import de.torledex.planetwild.AppUnderTest.component
import de.torledex.planetwild.api.model.ApiSuccess
import de.torledex.planetwild.nav.NavDestination
import de.torledex.planetwild.nav.NavigationDispatcher.Request
import de.torledex.planetwild.store.preferences.BooleanPreference
import de.torledex.planetwild.store.preferences.IntPreference
import de.torledex.planetwild.store.preferences.StringPreference
import de.torledex.planetwild.sync.SyncManager.SyncState
import de.torledex.planetwild.update.UpdateService
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.yield
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** MainPresenter as the component builds it, against the stubs/ backend. */
@RunWith(RobolectricTestRunner::class)
class MainPresenterTest : AppTest() {
    /**
     * A new IntPreference is read on each access over the current application's preferences, so it
     * sees what the presenter wrote: 0 on a new install, 1 after one signed-in start.
     */
    private val mainScreenOpens get() = IntPreference(component.preferencesSettings(), "mainScreenOpens")

    /** The presenter has gone through its start once the waiting hall's signal is taken. */
    private suspend fun startedThrough() = eventually { component.waitingHallHelper().channel.trySend(Unit).isSuccess }

    @Test
    fun signedOutAColdStartNeitherSyncsNorCountsAMainScreenOpen() = runBlocking {
        // Collected before the presenter starts, so a request made during its start is caught too;
        // here the list must stay empty.
        val requests = component.navigationRequests(this)
        launch { component.mainPresenter.start() }
        // Returns once the presenter takes the waiting hall's signal, so the checks below run
        // after its start.
        startedThrough()

        // Idle with no last sync time means no sync ran.
        assertEquals(SyncState.Idle(null), component.syncManager().state.value)
        assertEquals(0, mainScreenOpens.get())
        assertEquals(emptyList<Request>(), requests)
        coroutineContext.cancelChildren()
    }

    @Test
    fun signedInAColdStartSyncsCountsTheOpenAndOffersTheSoftUpdate() = runBlocking {
        component.signIn(backend, "cold@mail.example")
        BooleanPreference(component.preferencesSettings(), "notificationPermissionRequested", false).set(true)
        // A soft update, as UpdateService stores the server's answer.
        StringPreference(component.preferencesSettings(), "updateStatus")
            .set(component.json().encodeToString(UpdateService.Status.serializer(), UpdateService.Status.AppUpdateAvailable(2090000)))
        // As in a new process: no sync has finished yet.
        val syncManager = component.syncManager()
        // The sign-in's sync left a last sync time; resetting it means a non-null lastSyncAt below
        // can only come from the presenter's own sync.
        syncManager.state.value = SyncState.Idle(null)
        val requests = component.navigationRequests(this)
        val presenter = component.mainPresenter
        launch { presenter.start() }

        eventually { (syncManager.state.value as? SyncState.Idle)?.lastSyncAt != null }
        startedThrough()
        // Exactly one open is counted for this start.
        assertEquals(1, mainScreenOpens.get())
        // The soft update is offered; the free-user prompt that follows it is FreeUserPromptTest's.
        eventually { NavDestination.PleaseUpdate(skippable = true) in synchronized(requests) { requests.map { it.destination } } }
        coroutineContext.cancelChildren()
    }

    @Test
    fun aRefusedRefreshTokenSignsOutAndGoesToTheWaitingHall() = runBlocking {
        component.signIn(backend, "expired@mail.example")
        val requests = component.navigationRequests(this)
        launch { component.mainPresenter.start() }
        yield()

        // An unknown refresh token with expired access tokens forces a renewal that the backend
        // refuses on the next API call.
        component.preferencesSettings().putString("refreshToken", "rt-unknown")
        backend.expireAccessTokens()
        // Only the renewal this call triggers matters; its own result is not checked.
        component.wildApi().user()

        // Waits for at least one request; single() below also fails if more than one arrived.
        destinations(requests)
        // The waiting hall is reached with the stack popped up to and including Root.
        assertEquals(Request(NavDestination.WaitingHall, Request.PopUpTo(NavDestination.Root::class, inclusive = true)), requests.single())
        assertFalse(component.userRepository().isSignedIn())
        assertEquals(null, component.preferencesSettings().getStringOrNull("accessToken"))
        // Cancels the launched start, which would otherwise keep runBlocking from returning.
        coroutineContext.cancelChildren()
    }

    @Test
    fun aTemporaryRefreshFailureKeepsTheUserSignedIn() = runBlocking {
        component.signIn(backend, "temporary@mail.example")
        launch { component.mainPresenter.start() }
        yield()

        // Only the next renewal fails; the refresh token itself stays known to the backend.
        backend.failNextRenewal()
        backend.expireAccessTokens()
        // This call meets the failed renewal; its result is not checked.
        component.wildApi().user()

        // Once the backend is back, the same refresh token renews the pair.
        assertTrue(component.wildApi().user() is ApiSuccess)
        // A temporary failure must not clear the session, unlike the refused token above.
        assertTrue(component.userRepository().isSignedIn())
        coroutineContext.cancelChildren()
    }
}
