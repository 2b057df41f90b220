package de.torledex.planetwild.android.di

import androidx.compose.runtime.Composer
import androidx.navigation.NavBackStackEntry

import de.torledex.planetwild.Presenter
import de.torledex.planetwild.android.`RetainedKt$presenter$$inlined$retain$1`
import de.torledex.planetwild.android.ui.screen.PersonaSourcePicker
import de.torledex.planetwild.onboardsurvey.SurveyPersonaPresenter

import dev.marcellogalhardo.retained.core.internal.LazyRetained

/**
 * Destination content for the survey persona screen. It resolves the retained
 * SurveyPersonaPresenter for this back stack entry and renders PersonaSourcePicker from the
 * sources in its state.
 */
class SurveyPersonaRoute(
    val dependencies: SurveyPersonaFactory,
) : (androidx.compose.animation.AnimatedContentScope, NavBackStackEntry, Composer, Int) -> Unit {

    override fun invoke(
        scope: androidx.compose.animation.AnimatedContentScope,
        entry: NavBackStackEntry,
        composer: Composer,
        changed: Int,
    ) {
        composer.N(1284526487)
        val dependencies = this.dependencies
        val dependenciesChanged = composer.M(dependencies)
        var factory = composer.f()
        // The factory is rebuilt only when the dependencies differ from the last pass or the value
        // read is Composer.Empty. Otherwise the creator keeps its identity across recompositions.
        if (dependenciesChanged || factory == Composer.Empty) {
            factory = ComponentPresenterFactories(dependencies, 3)
            composer.F(factory)
        }
        val creator = factory as (Any?) -> Any?
        val creatorChanged = E0.o_2.g(composer, -1035381678, -1642568647, creator)
        var launcher = composer.f()
        if (creatorChanged || launcher == Composer.Empty) {
            launcher = PresenterLaunchers(creator, 1)
            composer.F(launcher)
        }
        val launchingCreator = launcher as (Any?) -> Any?
        val key = G0.i_2.d(composer, -584680701, SurveyPersonaPresenter::class.java, 1157296644)
        val keyChanged = composer.M(key)
        var retained = composer.f()
        if (keyChanged || retained == Composer.Empty) {
            // The presenter is retained for the lifetime of this back stack entry.
            val owner = `RetainedKt$presenter$$inlined$retain$1`(entry)
            // Reading value on the Lazy forces creation at this point, not on first use.
            retained = (LazyRetained(key, SurveyPersonaPresenter::class, owner, launchingCreator).a as Lazy<*>)
                .value
            composer.F(retained)
        }
        composer.J()
        composer.J()
        val retainedPresenter = retained as Presenter
        composer.E()
        // If a presenter of another type is retained under this key, this cast fails with
        // ClassCastException.
        val presenter: Presenter = retainedPresenter as SurveyPersonaPresenter
        val sources = (androidx.compose.runtime.P0_2.a(presenter.state, composer)
            .value as SurveyPersonaPresenter.Model).sources
        composer.N(1284531464)
        val presenterChanged = composer.l(presenter)
        var sourceSelected = composer.f()
        // Rebuilt only when the presenter changes, so the picker gets the same callback instance
        // on each recomposition.
        if (presenterChanged || sourceSelected == Composer.Empty) {
            sourceSelected = coil.compose.i_2(presenter, 5)
            composer.F(sourceSelected)
        }
        val onSourceSelected = sourceSelected as (Any?) -> Any?
        composer.E()
        PersonaSourcePicker(sources, onSourceSelected, composer, 0)
    }
}
