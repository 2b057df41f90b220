package de.torledex.planetwild.nav

import de.torledex.planetwild.AppUnderTest
import de.torledex.planetwild.AppUnderTest.component
import de.torledex.planetwild.destinations
import de.torledex.planetwild.navigationRequests
import de.torledex.planetwild.signIn
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.yield
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * Job 50's rules, on the handler the component builds: a link is parked in the waiting hall only
 * while signed in, a report link only for a mission held locally, and a code link signs in.
 */
@RunWith(RobolectricTestRunner::class)
class DeepLinkHandlerTest {
    companion object {
        @JvmStatic
        @BeforeClass
        fun startBackend() = AppUnderTest.startBackend()

        @JvmStatic
        @AfterClass
        fun stopBackend() = AppUnderTest.stopBackend()
    }

    @After
    fun signOut() = AppUnderTest.signOut()

    private val handler get() = component.deepLinkHandler()

    @Test
    fun aLinkIsParkedOnlyWhenSignedInAndItsTargetIsKnownThenOpensOverUpdates() = runBlocking {
        val requests = component.navigationRequests(this)
        val settings = "https://app.example/app/settings"
        handler.handle(settings)
        assertNull(handler.pendingLink.value)

        component.signIn(AppUnderTest.backend, "links@mail.example")
        handler.handle("https://app.example/app/report/7")
        handler.handle("https://app.example/app/report/")
        assertNull(handler.pendingLink.value)
        val report = "https://app.example/app/report/2"
        handler.handle(report)
        assertEquals(listOf<NavDestination>(NavDestination.WaitingHall), destinations(requests))
        assertEquals(report, handler.pendingLink.value)

        handler.triggerNavigation(report)
        assertNull(handler.pendingLink.value)
        assertEquals(listOf(NavDestination.WaitingHall, NavDestination.Updates, NavDestination.DeepLink(report)), destinations(requests, 3))
        assertEquals(NavDestination.Root::class, requests[1].popUpTo?.destination)
        coroutineContext.cancelChildren()
    }

    @Test
    fun aMagicLinkHandsItsCodeToSignInWithoutNavigating() = runBlocking {
        val requests = component.navigationRequests(this)
        val code = async(Dispatchers.Unconfined) { component.authCallbackDispatcher().flow.first() }
        yield()
        handler.handle("https://app.example/auth/magic-link?code=abc123")
        assertEquals("abc123", code.await())
        delay(100)
        assertTrue(requests.isEmpty())
        coroutineContext.cancelChildren()
    }
}
