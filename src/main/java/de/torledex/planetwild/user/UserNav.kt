/*
 * Asks the navigation dispatcher to open the waiting hall, with a pop-up-to request for the root
 * destination that includes root itself.
 */
package de.torledex.planetwild.user

import de.torledex.planetwild.nav.NavDestination
import de.torledex.planetwild.nav.NavigationDispatcher

fun registerUserRoutes(navDispatcher: NavigationDispatcher) {
	navDispatcher.navigate(
		NavDestination.WaitingHall,
		popUpTo = NavigationDispatcher.Request.PopUpTo(NavDestination.Root::class, inclusive = true)
	)
}
