/*
 * Adapts a presenter factory that takes a string to the retained-entry factory shape. It takes its
 * input from the back stack entry's arguments and does not use the retained entry.
 */
package de.torledex.planetwild.android.di

import dev.marcellogalhardo.retained.core.RetainedEntry
import androidx.navigation.NavBackStackEntry
import de.torledex.planetwild.android.nav.routeOf
import de.torledex.planetwild.auth.MagicLinkPresenter
import de.torledex.planetwild.nav.NavDestination
import kotlin.reflect.KClass

class MagicLinkPresenterFactory(
	val entry: NavBackStackEntry,
	val routeType: KClass<out NavDestination>,
	val factory: (String) -> MagicLinkPresenter,
) : (RetainedEntry) -> MagicLinkPresenter {

	/** Resolves the `email` argument from the back stack entry and builds the presenter. */
	override fun invoke(@Suppress("UNUSED_PARAMETER") retainedEntry: RetainedEntry): MagicLinkPresenter {
		// Throws IllegalArgumentException naming the route when the arguments are absent or have
		// no email, so the factory never receives null.
		val email = entry.arguments?.getString("email") ?: throw IllegalArgumentException(
			"email is null while navigating to ${routeOf(routeType)}.",
		)
		return factory(email) as MagicLinkPresenter
	}
}
