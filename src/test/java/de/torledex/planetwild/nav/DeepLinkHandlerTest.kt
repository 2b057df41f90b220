/*
 * Exercises the component's deep link handler: handle decides whether a URL is parked in
 * pendingLink and requests the waiting hall, and triggerNavigation later clears it and opens it
 * above Updates. Navigation requests are collected in the runBlocking scope, which is cancelled at
 * the end so the test can return.
 */
package de.torledex.planetwild.nav

import de.torledex.planetwild.AppTest
import de.torledex.planetwild.AppUnderTest.component
import de.torledex.planetwild.destinations
import de.torledex.planetwild.navigationRequests
import de.torledex.planetwild.signIn
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The deep link rules, on the handler the component builds: a link is parked in the waiting hall only
 * while signed in, and a report link only for a mission held locally.
 */
@RunWith(RobolectricTestRunner::class)
class DeepLinkHandlerTest : AppTest() {
    /**
     * A getter, so each use asks the component for its handler.
     */
    private val handler get() = component.deepLinkHandler()

    @Test
    fun aLinkIsParkedOnlyWhenSignedInAndItsTargetIsKnownThenOpensOverUpdates() = runBlocking {
        val requests = component.navigationRequests(this)
        val settings = "https://app.example/app/settings"
        handler.handle(settings)
        // Signed out, even a known path parks nothing.
        assertNull(handler.pendingLink.value)

        component.signIn(backend, "links@mail.example")
        handler.handle("https://app.example/app/missions/7/report")
        handler.handle("https://app.example/app/missions//report")
        // Mission 7 is not held locally and the second link has an empty number, so neither is
        // parked.
        assertNull(handler.pendingLink.value)
        val report = "https://app.example/app/missions/2/report?scrollToUpdate=true"
        handler.handle(report)
        assertEquals(listOf<NavDestination>(NavDestination.WaitingHall), destinations(requests))
        assertEquals(report, handler.pendingLink.value)

        handler.triggerNavigation(report)
        assertNull(handler.pendingLink.value)
        assertEquals(listOf(NavDestination.WaitingHall, NavDestination.Updates, NavDestination.DeepLink(report)), destinations(requests, 3))
        // The Updates request pops back to the Root marker, clearing what was below before the
        // link opens above it.
        assertEquals(NavDestination.Root::class, requests[1].popUpTo?.destination)
        coroutineContext.cancelChildren()
    }
}
