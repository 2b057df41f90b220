package de.torledex.planetwild.android.di

import androidx.navigation.NavBackStackEntry
import de.torledex.planetwild.android.nav.routeOf
import de.torledex.planetwild.missions.MissionReportPresenter
import kotlin.reflect.KClass
import navigation.NavigationEntry

class MissionReportArgsLambda(
    val backStackEntry: NavBackStackEntry,
    val routeClass: KClass<*>,
    val buildPresenter: MissionReportPresenterFactory,
) : (NavigationEntry) -> MissionReportPresenter {
    /**
     * Values come from the back stack entry, not from p1. If the arguments bundle or missionNumber
     * is absent, an IllegalArgumentException naming the route is thrown.
     */
    override fun invoke(p1: NavigationEntry) = buildPresenter(
        backStackEntry.arguments?.getString("missionNumber")
            ?: throw IllegalArgumentException("missionNumber is null while navigating to ${routeClass.routeOf()}."),
        backStackEntry.arguments?.getBoolean("scrollToUpdate")
            ?: throw IllegalArgumentException("scrollToUpdate is null while navigating to ${routeClass.routeOf()}."),
    ) as MissionReportPresenter
}
