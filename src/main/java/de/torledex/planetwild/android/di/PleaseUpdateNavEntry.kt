/*
 * Shows the please-update destination. A PleaseUpdatePresenter is built for the back stack entry
 * from that flag and from the url opener and navigator in the dependencies. The banner's primary
 * click sends OnCtaClicked and its secondary click sends OnSkipClicked.
 */
package de.torledex.planetwild.android.di

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.navigation.NavBackStackEntry
import de.torledex.planetwild.android.nav.routeOf
import de.torledex.planetwild.android.presenter
import de.torledex.planetwild.android.ui.screen.CtaBanner
import de.torledex.planetwild.nav.NavDestination
import de.torledex.planetwild.update.PleaseUpdatePresenter
import kotlin.reflect.KClass
import de.torledex.planetwild.android.di.AppComponent as PleaseUpdateDependencies

/**
 * Navigation entry that renders CtaBanner for the please-update destination. The skippable flag
 * is read from the route's arguments.
 */
class PleaseUpdateNavEntry(
    val presenterClass: KClass<NavDestination.PleaseUpdate>,
    val dependencies: PleaseUpdateDependencies,
) : @Composable (AnimatedContentScope, NavBackStackEntry) -> Unit {

    @Composable
    override fun invoke(scope: AnimatedContentScope, entry: NavBackStackEntry) {
        val presenter = presenter(entry) {
            // Bundle.getBoolean returns false for a missing key, so this is null only when the
            // entry carries no arguments bundle at all.
            val skippable = entry.arguments?.getBoolean("skippable")
            // The failure message names the route through presenterClass.routeOf().
            requireNotNull(skippable) { "skippable is null while navigating to " + presenterClass.routeOf() + "." }
            PleaseUpdatePresenter(skippable, dependencies.urlOpener(), dependencies.navigator())
        }
        // The banner follows the presenter's state rather than the raw argument, so later state
        // changes recompose it.
        val skippable = presenter.state.collectAsState().value.skippable

        CtaBanner(
            skippable,
            onCtaClick = { presenter.sendEvent(PleaseUpdatePresenter.Action.OnCtaClicked) },
            onSecondaryClick = { presenter.sendEvent(PleaseUpdatePresenter.Action.OnSkipClicked) },
        )
    }
}
