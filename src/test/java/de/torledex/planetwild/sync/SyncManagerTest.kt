/*
 * Signs up and in through AuthService against the test backend and stores only the issued tokens.
 * It then runs the component's SyncManager and checks that the mission, user and update-card
 * stores were filled. A second sync with a 503 injected returns false and leaves the state Failed,
 * while the stored missions stay at two.
 */
package de.torledex.planetwild.sync

import de.torledex.planetwild.AppTest
import de.torledex.planetwild.AppUnderTest.component
import de.torledex.planetwild.auth.AuthService
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The component's SyncManager fills every store from the backend, the mandatory missions first. */
@RunWith(RobolectricTestRunner::class)
class SyncManagerTest : AppTest() {
    @Test
    fun syncFillsTheStoresFromTheServerAndAFailedMissionSyncFailsIt() = runBlocking {
        // Only the session: the tokens stored, no user and no sync yet.
        val auth = component.authService()
        auth.signUp("ada@mail.example", "Ada", "Lovelace")
        auth.signIn("ada@mail.example")
        // The code the backend issued for this email completes the login. pollAuthStatus then
        // returns the tokens, and the cast throws if it returns anything but Success.
        auth.validateCode(backend.lastCode("ada@mail.example")!!)
        val issued = auth.pollAuthStatus() as AuthService.AuthResult.Success
        // The tokens are written by hand, so the sync below starts with a session but no stored
        // user.
        component.preferencesSettings().putString("accessToken", issued.accessToken)
        component.preferencesSettings().putString("refreshToken", issued.refreshToken)

        val syncManager = component.syncManager()
        assertTrue(syncManager.sync(includeUser = true))
        assertTrue(syncManager.state.value is SyncManager.SyncState.Idle)
        assertEquals(2, component.missionStore().observeMissions().first().size)
        assertEquals("ada@mail.example", component.userRepository().observeAllUsers().first()?.email)
        assertTrue(component.updateCardStore().observeCards().first().isNotEmpty())

        // The next backend call fails, so sync returns false and the mission count must still be
        // the two from before.
        backend.failNext(503)
        assertFalse(syncManager.sync(includeUser = true))
        assertEquals(SyncManager.SyncState.Failed, syncManager.state.value)
        assertEquals(2, component.missionStore().observeMissions().first().size)
    }
}
