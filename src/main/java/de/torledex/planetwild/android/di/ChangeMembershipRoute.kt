package de.torledex.planetwild.android.di

import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.Composer
import androidx.navigation.NavBackStackEntry

import de.torledex.planetwild.Presenter
import de.torledex.planetwild.android.di.AppComponent
import de.torledex.planetwild.android.`RetainedKt$presenter$$inlined$retain$1`
import de.torledex.planetwild.android.ui.screen.PaymentWebContent
import de.torledex.planetwild.payment.ChangeMembershipPresenter

import dev.marcellogalhardo.retained.core.internal.LazyRetained

import handlers.PresenterDismissHandlers

/**
 * Destination content for changing membership. It retains a ChangeMembershipPresenter per back
 * stack entry, built from the AppComponent, and renders PaymentWebContent with its name and
 * payment.
 */
class ChangeMembershipRoute(
    val component: AppComponent,
) : (androidx.compose.animation.AnimatedContentScope, NavBackStackEntry, Composer, Int) -> Unit {

    override fun invoke(
        scope: androidx.compose.animation.AnimatedContentScope,
        entry: NavBackStackEntry,
        composer: Composer,
        changed: Int,
    ) {
        composer.N(-746982265)
        val component = this.component
        val componentChanged = composer.M(component)
        var factory = composer.f()
        // Rebuilt only when the component differs from the last pass or the value read is
        // Composer.Empty.
        if (componentChanged || factory == Composer.Empty) {
            factory = AppComponentPresenterFactories(component, 2)
            composer.F(factory)
        }
        val creator = factory as (Any?) -> Any?
        val creatorChanged = E0.o_2.g(composer, -1035381678, -1642568647, creator)
        var launcher = composer.f()
        if (creatorChanged || launcher == Composer.Empty) {
            launcher = RetainedPresenterLaunchers(creator, 1)
            composer.F(launcher)
        }
        val launchingCreator = launcher as (Any?) -> Any?
        val key = G0.i_2.d(composer, -584680701, ChangeMembershipPresenter::class.java, 1157296644)
        val keyChanged = composer.M(key)
        var retained = composer.f()
        if (keyChanged || retained == Composer.Empty) {
            // The presenter is retained for the lifetime of this back stack entry.
            val owner = `RetainedKt$presenter$$inlined$retain$1`(entry)
            // Reading value on the Lazy forces creation at this point.
            retained = (LazyRetained(key, ChangeMembershipPresenter::class, owner, launchingCreator).a as Lazy<*>)
                .value
            composer.F(retained)
        }
        composer.J()
        composer.J()
        val retainedPresenter = retained as Presenter
        composer.E()
        // Fails with ClassCastException if a presenter of another type is retained under this key.
        val presenter: Presenter = retainedPresenter as ChangeMembershipPresenter
        val state = presenter.state.collectAsState()
        val name = (state.value as ChangeMembershipPresenter.Model).name
        val payment = (state.value as ChangeMembershipPresenter.Model).payment
        composer.N(-746976162)
        val changedForDone = composer.l(presenter)
        var doneCallback = composer.f()
        // onDone takes one argument, while onNavigateBack and onRetry take none. Each is rebuilt
        // only when the presenter changes, so PaymentWebContent receives stable instances.
        if (changedForDone || doneCallback == Composer.Empty) {
            doneCallback = PresenterValueHandlers(presenter, 1)
            composer.F(doneCallback)
        }
        val onDone = doneCallback as (Any?) -> Any?
        composer.E()
        composer.N(-746972840)
        val changedForBack = composer.l(presenter)
        var backCallback = composer.f()
        if (changedForBack || backCallback == Composer.Empty) {
            backCallback = PresenterDismissHandlers(presenter, 4)
            composer.F(backCallback)
        }
        val onNavigateBack = backCallback as () -> Any?
        composer.E()
        composer.N(-746969869)
        val changedForRetry = composer.l(presenter)
        var retryCallback = composer.f()
        if (changedForRetry || retryCallback == Composer.Empty) {
            retryCallback = coil.decode.m_2(presenter, 2)
            composer.F(retryCallback)
        }
        val onRetry = retryCallback as () -> Any?
        composer.E()
        PaymentWebContent(name, payment, onDone, onNavigateBack, onRetry, composer, 0)
    }
}
