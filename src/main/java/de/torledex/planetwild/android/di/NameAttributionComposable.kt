package de.torledex.planetwild.android.di

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.navigation.NavBackStackEntry
import de.torledex.planetwild.android.presenter
import de.torledex.planetwild.android.ui.screen.NameAttributionScreen
import de.torledex.planetwild.attribution.NameAttributionPresenter

/**
 * Destination for name attribution. The screen shows the options, selection and status, and every
 * user action goes to the presenter as an event.
 */
class NameAttributionComposable(
    val factory: NavDependencies
) : @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit {
    @Composable
    override fun invoke(
        scope: AnimatedContentScope,
        entry: NavBackStackEntry
    ) {
        val presenter = presenter(entry) { factory.nameAttributionPresenter() }
        // Each emitted state recomposes the screen, so selection and status stay in step with the
        // presenter.
        val state = presenter.state.collectAsState()
        NameAttributionScreen(
            attributions = state.value.attributions,
            selectedIndex = state.value.selectedIndex,
            showUpNavigation = state.value.showUpNavigation,
            status = state.value.status,
            onOptionSelected = { presenter.sendEvent(NameAttributionPresenter.Action.OnOptionSelected(it)) },
            onBack = { presenter.sendEvent(NameAttributionPresenter.Action.OnBack) },
            onSave = { presenter.sendEvent(NameAttributionPresenter.Action.OnSaveClicked) },
            onRetry = { presenter.sendEvent(NameAttributionPresenter.Action.OnRetryClicked) }
        )
    }
}
