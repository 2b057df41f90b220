package de.torledex.planetwild.android.di

import androidx.compose.runtime.collectAsState
import androidx.navigation.NavBackStackEntry
import de.torledex.planetwild.Presenter
import de.torledex.planetwild.android.`RetainedKt$presenter$$inlined$retain$1`
import de.torledex.planetwild.android.ui.screen.PaysheetScreen
import de.torledex.planetwild.model.subscription.SubscriptionPlan
import de.torledex.planetwild.payment.PaysheetPresenter
import dev.marcellogalhardo.retained.core.internal.LazyRetained
import lambdas.PresenterActionLambda
import lambdas.PresenterEventLambda

/**
 * Navigation entry that renders PaysheetScreen. Only p2, the back stack entry, and p3, the
 * composer, are read; p1 and p4 are ignored.
 */
class PaysheetNavEntry(
    val component: ProfilePictureSubscriptionProvider,
) : (Any?, Any?, Any?, Any?) -> Any? {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?, p2: Any?, p3: Any?, p4: Any?): Any? {
        val entry = p2 as NavBackStackEntry
        val composer = p3 as androidx.compose.runtime.Composer
        composer.N(-281648554)
        val component = this.component
        val componentChanged = composer.M(component)
        var factory = composer.f()
        val empty = androidx.compose.runtime.Composer.Empty
        // The component factory is rebuilt only when the component changed or nothing is stored
        // yet. Otherwise the same lambda is reused on every recomposition.
        if (componentChanged || factory === empty) {
            factory = ComponentLambda(component, 1)
            composer.F(factory)
        }
        val componentFactory = factory as (Any?) -> Any?
        val factoryChanged = E0.o_2.g(composer, -1035381678, -1642568647, componentFactory)
        var wrappedFactory = composer.f()
        // The wrapper is recreated only when the inner factory changes, so it always wraps the
        // current componentFactory.
        if (factoryChanged || wrappedFactory === empty) {
            wrappedFactory = FactoryLambda(componentFactory, 1)
            composer.F(wrappedFactory)
        }
        val presenterFactory = wrappedFactory as (Any?) -> Any?
        val key = G0.i_2.d(composer, -584680701, PaysheetPresenter::class.java, 1157296644)
        val keyChanged = composer.M(key)
        var retained = composer.f()
        // The presenter is created through LazyRetained only when the key changes or nothing is
        // stored. Owned by this back stack entry, it survives recomposition instead of being
        // rebuilt each frame.
        if (keyChanged || retained === empty) {
            val owner = `RetainedKt$presenter$$inlined$retain$1`(entry)
            retained = (LazyRetained(key, PaysheetPresenter::class, owner, presenterFactory).a as Lazy<*>).value
            composer.F(retained)
        }
        composer.J()
        composer.J()
        val presenter = retained as Presenter
        composer.E()
        // Throws ClassCastException if the retained value for this key is any other Presenter
        // type.
        val paysheetPresenter = presenter as PaysheetPresenter
        val state = paysheetPresenter.state.collectAsState()
        // Each field re-reads state.value and casts it. Anything other than
        // PaysheetPresenter.Model in the state fails here.
        val plan: SubscriptionPlan = (state.value as PaysheetPresenter.Model).plan
        val url = (state.value as PaysheetPresenter.Model).url
        val status = (state.value as PaysheetPresenter.Model).status

        // Each callback is remembered against the presenter instance.
        composer.N(-281641921)
        val dismissChanged = composer.l(paysheetPresenter)
        var onDismiss = composer.f()
        if (dismissChanged || onDismiss === empty) {
            // Index 4 of PresenterActionDispatcher sends
            // PaysheetPresenter.Action.OnDismissClicked.
            onDismiss = PresenterActionDispatcher(paysheetPresenter, 4)
            composer.F(onDismiss)
        }
        val onDismissAction = onDismiss as () -> Unit
        composer.E()

        composer.N(-281639204)
        val inputChanged = composer.l(paysheetPresenter)
        var onInput = composer.f()
        if (inputChanged || onInput === empty) {
            onInput = InputLambda(paysheetPresenter, 4)
            composer.F(onInput)
        }
        val onInputAction = onInput as (Any?) -> Unit
        composer.E()

        composer.N(-281636347)
        val dispatchChanged = composer.l(paysheetPresenter)
        var onDispatch = composer.f()
        if (dispatchChanged || onDispatch === empty) {
            onDispatch = DispatchLambda(paysheetPresenter, 2)
            composer.F(onDispatch)
        }
        val onDispatchAction = onDispatch as (Any?) -> Unit
        composer.E()

        composer.N(-281633249)
        val firstActionChanged = composer.l(paysheetPresenter)
        var onFirstAction = composer.f()
        if (firstActionChanged || onFirstAction === empty) {
            onFirstAction = PresenterActionLambda(paysheetPresenter, 6)
            composer.F(onFirstAction)
        }
        val firstAction = onFirstAction as () -> Unit
        composer.E()

        composer.N(-281630369)
        val secondActionChanged = composer.l(paysheetPresenter)
        var onSecondAction = composer.f()
        if (secondActionChanged || onSecondAction === empty) {
            onSecondAction = ActionLambda(paysheetPresenter, 4)
            composer.F(onSecondAction)
        }
        val secondAction = onSecondAction as () -> Unit
        composer.E()

        composer.N(-281627456)
        val eventChanged = composer.l(paysheetPresenter)
        var onEvent = composer.f()
        if (eventChanged || onEvent === empty) {
            onEvent = PresenterEventLambda(paysheetPresenter, 6)
            composer.F(onEvent)
        }
        val eventAction = onEvent as () -> Unit
        composer.E()

        // Arguments are positional: plan, url and status, then the six callbacks in the order
        // PaysheetScreen declares them. Swapping two callbacks of the same type would still
        // compile but wire the wrong action.
        PaysheetScreen(
            plan,
            url,
            status,
            onDismissAction,
            onInputAction,
            onDispatchAction,
            firstAction,
            secondAction,
            eventAction,
            composer,
            0,
        )
        // Returns Unit because the function type demands Any?.
        return Unit
    }
}
