package de.torledex.planetwild.android.di

import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.navigation.NavBackStackEntry

import de.torledex.planetwild.android.presenter
import de.torledex.planetwild.android.ui.screen.PersonaSourcePicker
import de.torledex.planetwild.model.onboardsurvey.SurveyPersonaSource
import de.torledex.planetwild.onboardsurvey.SurveyPersonaPresenter

/**
 * Destination content for the survey persona screen. It resolves the retained
 * SurveyPersonaPresenter for this back stack entry and renders PersonaSourcePicker from the
 * sources in its state.
 */
class SurveyPersonaRoute(
    val dependencies: () -> SurveyPersonaPresenter,
) : @Composable (androidx.compose.animation.AnimatedContentScope, NavBackStackEntry) -> Unit {

    @Composable
    override fun invoke(
        scope: androidx.compose.animation.AnimatedContentScope,
        entry: NavBackStackEntry,
    ) {
        val dependencies = this.dependencies
        // The presenter is retained for the lifetime of this back stack entry.
        // Reading value on the Lazy forces creation at this point, not on first use.
        val presenter = presenter(entry) { dependencies() }
        val sources = presenter.state.collectAsState().value.sources
        // Rebuilt only when the presenter changes, so the picker gets the same callback instance
        // on each recomposition.
        val onSourceSelected = remember(presenter) {
            { source: SurveyPersonaSource -> presenter.sendEvent(SurveyPersonaPresenter.PersonaAction.OnSourceClicked(source)) }
        }
        PersonaSourcePicker(sources, onSourceSelected)
    }
}
