package de.torledex.planetwild.android.di

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.navigation.NavBackStackEntry
import de.torledex.planetwild.android.nav.routeOf
import de.torledex.planetwild.android.presenter
import de.torledex.planetwild.android.ui.screen.LinkedInDetailsScreen
import de.torledex.planetwild.linkedin.LinkedInDetailsPresenter
import de.torledex.planetwild.nav.NavDestination
import kotlin.reflect.KClass
import de.torledex.planetwild.android.DispatchAction
import androidx.compose.runtime.remember

/**
 * screenClass is only used to name the route in the error message.
 */
class LinkedInDetailsNavEntry(
	val screenClass: KClass<NavDestination.LinkedInDetails>,
	val presenterFactory: (Boolean) -> Any?,
) : @Composable (AnimatedContentScope, NavBackStackEntry) -> Unit {
	@Composable
	override fun invoke(
		animatedContentScope: AnimatedContentScope,
		navBackStackEntry: NavBackStackEntry,
	) {
		// A missing arguments bundle ends in IllegalArgumentException naming the route; the route
		// itself always carries fromMac, so the presenter is never built without it.
		val presenter =
			presenter<LinkedInDetailsPresenter>(navBackStackEntry) {
				// Reads the route argument of the back stack entry and hands it to the factory.
				val id = navBackStackEntry.arguments?.getBoolean("fromMac")
					?: throw IllegalArgumentException("id is null while navigating to ${routeOf(screenClass)}.")
				presenterFactory.invoke(id) as LinkedInDetailsPresenter
			}

		// state is a StateFlow, so its current value is the first model and each emission
		// recomposes the screen.
		val model by presenter.state.collectAsState()

		LinkedInDetailsScreen(
			email = model.email,
			status = model.status,
			onUpClick = { presenter.sendEvent(LinkedInDetailsPresenter.Action.OnUpClicked) },
			onCtaClick = { presenter.sendEvent(LinkedInDetailsPresenter.Action.OnCtaClicked) },
			onSentDismiss = remember(presenter) { DispatchAction(presenter, 4) as () -> Unit },
		)
	}
}
