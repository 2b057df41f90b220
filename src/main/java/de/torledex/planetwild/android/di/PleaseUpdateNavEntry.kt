package de.torledex.planetwild.android.di

import androidx.navigation.NavBackStackEntry
import de.torledex.planetwild.Presenter
import de.torledex.planetwild.android.`RetainedKt$presenter$$inlined$retain$1`
import de.torledex.planetwild.android.ui.screen.CtaBanner
import de.torledex.planetwild.nav.NavDestination
import de.torledex.planetwild.update.PleaseUpdatePresenter
import dev.marcellogalhardo.retained.core.internal.LazyRetained
import kotlin.reflect.KClass
import lambdas.PresenterClickLambda
import lambdas.PresenterDismissLambda

/**
 * Navigation entry that renders CtaBanner for the please-update destination. Only p2 and p3 are
 * read.
 */
class PleaseUpdateNavEntry(
    val presenterClass: KClass<NavDestination.PleaseUpdate>,
    val dependencies: PleaseUpdateDependencies,
) : (Any?, Any?, Any?, Any?) -> Any? {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?, p2: Any?, p3: Any?, p4: Any?): Any? {
        val entry = p2 as NavBackStackEntry
        val composer = p3 as androidx.compose.runtime.Composer
        composer.N(-591117727)
        val entryChanged = composer.l(entry)
        val presenterClass = this.presenterClass
        // Uses or rather than ||, so every change check runs even after an earlier one already
        // reported a change. The factory is rebuilt when the entry, presenterClass or dependencies
        // change.
        val classChanged = entryChanged or composer.l(presenterClass)
        val dependencies = this.dependencies
        val anyChanged = classChanged or composer.M(dependencies)
        var factory = composer.f()
        val empty = androidx.compose.runtime.Composer.Empty
        if (anyChanged || factory === empty) {
            factory = coil.compose.o_2(entry, 2, presenterClass, dependencies)
            composer.F(factory)
        }
        val componentFactory = factory as (Any?) -> Any?
        val factoryChanged = E0.o_2.g(composer, -1035381678, -1642568647, componentFactory)
        var wrappedFactory = composer.f()
        if (factoryChanged || wrappedFactory === empty) {
            // Kind 0 calls componentFactory with the entry and returns the presenter it built.
            wrappedFactory = PresenterOrKeyEventHandler(componentFactory, 0)
            composer.F(wrappedFactory)
        }
        val presenterFactory = wrappedFactory as (Any?) -> Any?
        val key = G0.i_2.d(composer, -584680701, PleaseUpdatePresenter::class.java, 1157296644)
        val keyChanged = composer.M(key)
        var retained = composer.f()
        // A new presenter is made only when the key changes or nothing is stored. It is owned by
        // this back stack entry, so recomposition reuses it.
        if (keyChanged || retained === empty) {
            val owner = `RetainedKt$presenter$$inlined$retain$1`(entry)
            retained = (LazyRetained(key, PleaseUpdatePresenter::class, owner, presenterFactory).a as Lazy<*>).value
            composer.F(retained)
        }
        composer.J()
        composer.J()
        val presenter = retained as Presenter
        composer.E()
        // Throws ClassCastException if the retained value is not a PleaseUpdatePresenter.
        val pleaseUpdatePresenter = presenter as PleaseUpdatePresenter
        // Only skippable is taken from the state, so it is the only model field the banner sees.
        val skippable = (androidx.compose.runtime.P0_2.a(pleaseUpdatePresenter.state, composer).value as PleaseUpdatePresenter.Model).skippable

        composer.N(-591105405)
        // Both callbacks are rebuilt only when the presenter instance changes, keeping them stable
        // across recompositions.
        val clickChanged = composer.l(pleaseUpdatePresenter)
        var onClick = composer.f()
        if (clickChanged || onClick === empty) {
            onClick = PresenterClickLambda(pleaseUpdatePresenter, 7)
            composer.F(onClick)
        }
        val onClickAction = onClick as () -> Unit
        composer.E()

        composer.N(-591102620)
        val skipChanged = composer.l(pleaseUpdatePresenter)
        var onSkip = composer.f()
        if (skipChanged || onSkip === empty) {
            onSkip = PresenterDismissLambda(pleaseUpdatePresenter, 6)
            composer.F(onSkip)
        }
        val onSkipAction = onSkip as () -> Unit
        composer.E()

        CtaBanner(skippable, onClickAction, onSkipAction, composer, 0, 0)
        return Unit
    }
}
