/*
 * Wires a real NavHostController, built on a Robolectric activity with a test graph, to a
 * NavigationDispatcher through navigatorSetupEffect running in a main-dispatcher scope. Every
 * dispatch is followed by idle() so the main looper handles it before the back stack is read. A
 * second controller can take over the same dispatcher, and the first one's finish callback then
 * runs.
 */
package de.torledex.planetwild.nav

import android.os.Looper
import androidx.activity.ComponentActivity
import androidx.navigation.NavGraph
import androidx.navigation.NavHostController
import androidx.navigation.compose.ComposeNavigator
import androidx.navigation.compose.composable
import androidx.navigation.createGraph
import androidx.navigation.navDeepLink
import de.torledex.planetwild.android.di.deepLinkUrls
import de.torledex.planetwild.android.nav.navigatorSetupEffect
import de.torledex.planetwild.android.nav.routeOf
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** A presenter's request goes through NavigationDispatcher and the activity's navigator to its route. */
@RunWith(RobolectricTestRunner::class)
class NavigationTest {
    /**
     * setup() takes the activity through its start-up lifecycle, so the controller can use it as
     * lifecycle and view model owner.
     */
    private val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
    private val dispatcher = NavigationDispatcher()
    private val scope = CoroutineScope(Dispatchers.Main)
    private val navController = controller()
    /**
     * Set only by the finish callback handed to the first navigatorSetupEffect.
     */
    private var finishedByNavigator = false

    init {
        scope.launch { navigatorSetupEffect(activity, navController, dispatcher) { finishedByNavigator = true } }
        // Without idling, the launched effect would not yet have run when the first test
        // dispatches.
        idle()
    }

    @After
    fun tearDown() = scope.cancel()

    private fun controller() = NavHostController(activity).apply {
        setLifecycleOwner(activity)
        setViewModelStore(activity.viewModelStore)
        navigatorProvider.addNavigator(ComposeNavigator())
        // The graph holds only the destinations these tests reach, with WaitingHall as the start,
        // so it is always the bottom of the stack.
        graph = createGraph(startDestination = routeOf(NavDestination.WaitingHall::class)) {
            listOf(
                NavDestination.WaitingHall::class, NavDestination.Updates::class,
                NavDestination.WebView::class, NavDestination.MagicLink::class, NavDestination.MissionReport::class,
            ).forEach { composable(routeOf(it)) {} }
            // Settings gets one deep link per base URL in deepLinkUrls, so an app link with that
            // path resolves to the settings route.
            composable(routeOf(NavDestination.Settings::class), deepLinks = deepLinkUrls.map { navDeepLink { uriPattern = "$it/${DeepLink.Settings.path}" } }) {}
        }
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /**
     * The graph entry itself sits on the back stack, so it is filtered out to leave only screen
     * routes.
     */
    private fun routes() = navController.currentBackStack.value.filter { it.destination !is NavGraph }.map { it.destination.route }

    @Test
    fun everyDestinationButTheRootMarkerHasARoute() {
        // Root is only a marker for popUpTo and has no route; every other route must differ from
        // all the others, which holds when the set is as large as the list.
        val routes = NavDestination::class.sealedSubclasses.filter { it != NavDestination.Root::class }.map { routeOf(it) }
        assertEquals(routes.size, routes.toSet().size)
    }

    @Test
    fun destinationsWithArgumentsReachTheirRoutes() {
        dispatcher.navigate(NavDestination.WebView("https://app.example/faq?x=1"))
        idle()
        // Routes are patterns, so the URL with its own query string comes back intact as the url
        // argument.
        assertEquals("webView/{url}", navController.currentDestination?.route)
        assertEquals("https://app.example/faq?x=1", navController.currentBackStackEntry?.arguments?.getString("url"))

        dispatcher.navigate(NavDestination.MissionReport("7", scrollToUpdate = true))
        idle()
        assertEquals("missions/{missionNumber}/report?scrollToUpdate={scrollToUpdate}", navController.currentDestination?.route)
        assertEquals("7", navController.currentBackStackEntry?.arguments?.getString("missionNumber"))
        assertEquals("true", navController.currentBackStackEntry?.arguments?.getString("scrollToUpdate"))
    }

    @Test
    fun anAppLinkOpensTheScreenRegisteredForItsPath() {
        dispatcher.navigate(NavDestination.DeepLink("https://app.example/app/settings"))
        idle()
        assertEquals("settings", navController.currentDestination?.route)
    }

    @Test
    fun popUpToRootInclusiveLeavesOnlyTheTargetAndBackOnTheLastScreenFinishes() {
        dispatcher.navigate(NavDestination.Updates)
        idle()
        dispatcher.navigate(NavDestination.Settings)
        idle()
        assertEquals(listOf("waitingHall", "updates", "settings"), routes())

        // Popping up to the Root marker inclusively removes the whole stack, waitingHall too,
        // before magicLink is pushed.
        dispatcher.navigate(NavDestination.MagicLink("a@b.example"), NavigationDispatcher.Request.PopUpTo(NavDestination.Root::class, inclusive = true))
        idle()
        assertEquals(listOf("magicLink/{email}"), routes())
        assertEquals("a@b.example", navController.currentBackStackEntry?.arguments?.getString("email"))

        dispatcher.navigateBack()
        idle()
        // With only one screen left, going back finishes the activity instead of leaving an empty
        // stack.
        assertTrue(activity.isFinishing)
    }

    @Test
    fun aNewNavigatorTakesOverAndTheFormerOneIsFinished() {
        val next = controller()
        scope.launch { navigatorSetupEffect(activity, next, dispatcher) {} }
        idle()
        assertTrue(finishedByNavigator)

        dispatcher.navigate(NavDestination.Updates)
        idle()
        assertEquals("updates", next.currentDestination?.route)
        // From then on only the new controller receives requests; the old one stays where it was.
        assertFalse(navController.currentDestination?.route == "updates")
    }
}
