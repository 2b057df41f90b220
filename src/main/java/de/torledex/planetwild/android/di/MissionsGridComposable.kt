/*
 * Shows the missions grid for one navigation back stack entry. A presenter obtained through
 * presenter(entry) feeds its state into MissionsGridScreen. The screen's mission and up clicks go
 * back to that same presenter as MissionsGridAction events.
 */
package de.torledex.planetwild.android.di

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.navigation.NavBackStackEntry
import de.torledex.planetwild.android.presenter
import de.torledex.planetwild.android.ui.screen.MissionsGridScreen
import de.torledex.planetwild.missions.MissionsGridPresenter

class MissionsGridComposable(
    val factory: () -> MissionsGridPresenter
) : @Composable (AnimatedContentScope, NavBackStackEntry) -> Unit {
    @Composable
    override fun invoke(
        scope: AnimatedContentScope,
        entry: NavBackStackEntry
    ) {
        // Retained per back stack entry; the factory is only invoked on first creation.
        val presenter = presenter(entry) { factory() }

        // Reading value inside composition ties this call to the state flow, so each new state
        // recomposes the screen with the current mission list.
        val model = presenter.state.collectAsState().value
        MissionsGridScreen(
            model.missions,
            onMissionClick = { presenter.sendEvent(MissionsGridPresenter.MissionsGridAction.OnMissionClicked(it)) },
            onUpClick = { presenter.sendEvent(MissionsGridPresenter.MissionsGridAction.OnUpClicked) }
        )
    }
}
