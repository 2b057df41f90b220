/*
 * Builds a MissionReportPresenter for a navigation entry by reading the missionNumber string and
 * the scrollToUpdate flag from the back-stack entry's arguments and handing both to
 * buildPresenter. The entry passed to invoke is not read. A missing argument bundle or
 * missionNumber raises IllegalArgumentException whose message names the route derived from
 * routeClass.
 */
package de.torledex.planetwild.android.di

import androidx.navigation.NavBackStackEntry
import de.torledex.planetwild.android.nav.routeOf
import de.torledex.planetwild.missions.MissionReportPresenter
import kotlin.reflect.KClass
import dev.marcellogalhardo.retained.core.RetainedEntry as NavigationEntry
import de.torledex.planetwild.nav.NavDestination
import de.torledex.planetwild.android.di.MissionReportPresenterProvider as MissionReportPresenterFactory

class MissionReportArgsLambda(
    val backStackEntry: NavBackStackEntry,
    val routeClass: KClass<out NavDestination>,
    val buildPresenter: MissionReportPresenterFactory,
) : (NavigationEntry) -> MissionReportPresenter {
    /**
     * Arguments are read in the order buildPresenter takes them (number first, then flag), and the
     * result is cast to MissionReportPresenter.
     */
    override fun invoke(p1: NavigationEntry) = buildPresenter(
        backStackEntry.arguments?.getString("missionNumber")
            ?: throw IllegalArgumentException("missionNumber is null while navigating to ${routeClass.routeOf()}."),
        backStackEntry.arguments?.getBoolean("scrollToUpdate")
            ?: throw IllegalArgumentException("scrollToUpdate is null while navigating to ${routeClass.routeOf()}."),
    ) as MissionReportPresenter
}
