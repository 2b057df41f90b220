/*
 * Shows the name attribution screen for one back stack entry, taking its presenter from the app
 * component on first creation. Attributions, selected index, up-navigation flag and status all
 * come from the collected presenter state. Each of the four screen callbacks sends one
 * NameAttributionPresenter.Action back to that presenter.
 */
package de.torledex.planetwild.android.di

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.navigation.NavBackStackEntry
import de.torledex.planetwild.android.presenter
import de.torledex.planetwild.android.ui.screen.NameAttributionScreen
import de.torledex.planetwild.attribution.NameAttributionPresenter
import de.torledex.planetwild.android.di.AppComponent as NavDependencies

class NameAttributionComposable(
    val factory: NavDependencies
) : @Composable (AnimatedContentScope, NavBackStackEntry) -> Unit {
    @Composable
    override fun invoke(
        scope: AnimatedContentScope,
        entry: NavBackStackEntry
    ) {
        val presenter = presenter(entry) { factory.nameAttributionPresenter() }
        val state = presenter.state.collectAsState()
        // Only the attribution click carries data, the clicked attribution. The up, call-to-action
        // and error-dismiss callbacks send actions that take no argument.
        NameAttributionScreen(
            attributions = state.value.attributions,
            selectedIndex = state.value.selectedIndex,
            showNavigation = state.value.showUpNavigation,
            status = state.value.status,
            onAttributionClick = { presenter.sendEvent(NameAttributionPresenter.Action.OnAttributionClicked(it)) },
            onUpClick = { presenter.sendEvent(NameAttributionPresenter.Action.OnUpClicked) },
            onCtaClick = { presenter.sendEvent(NameAttributionPresenter.Action.OnCtaClicked) },
            onErrorDismiss = { presenter.sendEvent(NameAttributionPresenter.Action.OnErrorDismissed) }
        )
    }
}
