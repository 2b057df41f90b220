package de.torledex.planetwild.nav

import app.cash.sqldelight.driver.android.AndroidSqliteDriver
import de.torledex.planetwild.auth.MagicLinkEvents
import de.torledex.planetwild.store.SqlMissionStore
import de.torledex.planetwild.store.User
import de.torledex.planetwild.store.UserRepository
import de.torledex.planetwild.store.WildDatabase
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.yield
import kotlinx.datetime.Instant
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** A link opened from outside the app (job 50): parked while signed in, code links go to sign-in. */
@RunWith(RobolectricTestRunner::class)
class DeepLinkHandlerTest {
    private val db = WildDatabase(AndroidSqliteDriver(WildDatabase.Schema, RuntimeEnvironment.getApplication(), "wild.db"))
    private val users = UserRepository(db.userQueries, Dispatchers.IO)
    private val dispatcher = NavigationDispatcher()
    private val magicLinks = MagicLinkEvents()
    private val requests = mutableListOf<NavDestination>()
    private val scope = CoroutineScope(Dispatchers.Unconfined)
    private val handler = DeepLinkHandler(
        magicLinks, users, SqlMissionStore(db.missionQueries, db.upcomingMissionQueries, Dispatchers.IO), dispatcher, scope,
    )

    init {
        scope.launch { dispatcher.collectRequests(this, FlowCollector { requests += it.destination }) }
    }

    @Test
    fun aLinkWhileSignedInGoesToTheWaitingHallAndWaitsThere() = runBlocking {
        val url = "https://app.example/app/settings"
        handler.handle(url)
        assertEquals(emptyList<NavDestination>(), requests)
        assertNull(handler.pendingLink.value)

        users.update(User("u1", "u1@example.org", "Ann", "Doe", "a-u1", null, false, Instant.parse("2024-03-01T10:00:00Z"), null, "REF"))
        handler.handle(url)
        assertEquals(listOf<NavDestination>(NavDestination.WaitingHall), requests)
        assertEquals(url, handler.pendingLink.value)

        handler.triggerNavigation(url)
        assertEquals(listOf(NavDestination.WaitingHall, NavDestination.Updates, NavDestination.DeepLink(url)), requests)
        assertNull(handler.pendingLink.value)
    }

    @Test
    fun aMagicLinkHandsItsCodeToSignInWithoutNavigating() = runBlocking {
        val code = async(Dispatchers.Unconfined) { magicLinks.flow.first() }
        yield()
        handler.handle("https://app.example/auth/magic-link?code=abc123")
        assertEquals("abc123", code.await())
        assertEquals(emptyList<NavDestination>(), requests)
    }
}
