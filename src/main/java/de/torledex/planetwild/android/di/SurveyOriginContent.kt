/*
 * Shows the survey origin screen for one back stack entry. It wraps a factory from the dependency
 * container in PresenterInitializer2, so the presenter is started in the retained entry's
 * coroutine scope when it is created. The SurveyOriginPresenter is then obtained through
 * LazyRetained for that entry, and its state is collected. The sources and status go to
 * SurveyOriginScreen with callbacks that send click events.
 */
package de.torledex.planetwild.android.di

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.navigation.NavBackStackEntry
import de.torledex.planetwild.android.ui.screen.SurveyOriginScreen
import de.torledex.planetwild.attribution.SurveyOriginPresenter
import de.torledex.planetwild.model.onboardsurvey.SurveyOriginSource
import dev.marcellogalhardo.retained.core.internal.LazyRetained
import dev.marcellogalhardo.retained.core.RetainedEntry
import de.torledex.planetwild.android.di.PresenterScopeFactory as NavDependencies

class SurveyOriginContent(
    val container: NavDependencies,
) {
    @Composable
    operator fun invoke(
        scope: AnimatedContentScope,
        navBackStackEntry: NavBackStackEntry,
    ) = with(scope) {
        // The factory ignores the RetainedEntry and calls container(). Remembering it per
        // container keeps one instance across recompositions, so the initializer below stays
        // remembered too.
        val factory = remember(container) { { _: RetainedEntry -> container() } }
        val initializer = remember(factory) { PresenterInitializer2(factory) }
        // The presenter is retained for the back stack entry under its class name.
        val key = SurveyOriginPresenter::class.java.name
        // Resolving through LazyRetained happens once per composition position, because the key is
        // the constant class name. The cast after it requires container() to produce a
        // SurveyOriginPresenter.
        val presenter = remember(key) {
            LazyRetained(key, SurveyOriginPresenter::class, { navBackStackEntry }, initializer).value
        } as SurveyOriginPresenter
        // Each state emission recomposes the screen with the new sources and status.
        val s by presenter.state.collectAsState()
        SurveyOriginScreen(
            sources = s.sources,
            status = s.status,
            onSourceClick = remember(presenter) {
                { source: SurveyOriginSource ->
                    presenter.sendEvent(SurveyOriginPresenter.ViewEvent.OnSourceClicked(source))
                }
            },
            onUpClick = remember(presenter) { { presenter.sendEvent(SurveyOriginPresenter.ViewEvent.OnUpClicked) } },
        )
    }
}
