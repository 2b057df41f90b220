/*
 * Shows the missions map for one back stack entry, taking its presenter from the app component on
 * first creation. The collected state supplies the located missions and the visible flag. Every
 * screen callback is wrapped in the matching MissionsMapPresenter.Action and sent to the same
 * presenter.
 */
package de.torledex.planetwild.android.di

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.navigation.NavBackStackEntry
import de.torledex.planetwild.android.presenter
import de.torledex.planetwild.android.ui.screen.MissionsMapScreen
import de.torledex.planetwild.missions.MissionsMapPresenter
import de.torledex.planetwild.android.di.AppComponent as MissionsMapDependencies

class MissionsMapComposable(
    val factory: MissionsMapDependencies
) : @Composable (AnimatedContentScope, NavBackStackEntry) -> Unit {
    @Composable
    override fun invoke(
        scope: AnimatedContentScope,
        entry: NavBackStackEntry
    ) {
        val presenter = presenter(entry) { factory.missionsMapPresenter() }
        // The State holder is kept and read field by field, so each new emission recomposes this
        // call with fresh missions and hasPaymentIssue values.
        val state = presenter.state.collectAsState()
        MissionsMapScreen(
            locatedMissions = state.value.missions,
            visible = state.value.hasPaymentIssue,
            onMissionClick = { presenter.sendEvent(MissionsMapPresenter.Action.OnMissionClicked(it)) },
            onCarouselSwipe = { presenter.sendEvent(MissionsMapPresenter.Action.OnCarouselSwiped(it)) },
            onMarkerClick = { presenter.sendEvent(MissionsMapPresenter.Action.OnMarkerClicked(it)) },
            onGridViewClick = { presenter.sendEvent(MissionsMapPresenter.Action.OnGridViewClicked) },
            onSettingsClick = { presenter.sendEvent(MissionsMapPresenter.Action.OnSettingsClicked) },
        )
    }
}
