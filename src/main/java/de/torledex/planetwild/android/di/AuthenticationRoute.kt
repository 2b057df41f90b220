package de.torledex.planetwild.android.di

import androidx.compose.runtime.Composer
import androidx.navigation.NavBackStackEntry

import actions.PresenterActions
import actions.PresenterCommands
import actions.PresenterIntents
import actions.PresenterRequests
import actions.PresenterTriggers

import de.torledex.planetwild.Presenter
import de.torledex.planetwild.android.`RetainedKt$presenter$$inlined$retain$1`
import de.torledex.planetwild.android.ui.screen.AuthenticationScreen
import de.torledex.planetwild.auth.AuthPresenter
import de.torledex.planetwild.nav.NavDestination

import dev.marcellogalhardo.retained.core.internal.LazyRetained

import kotlin.reflect.KClass

/**
 * Destination content for the authentication graph. It retains an AuthPresenter per back stack
 * entry, reads email, validity, context and status from its state, and wires eight callbacks into
 * AuthenticationScreen.
 */
class AuthenticationRoute(
    val navGraphKClass: KClass<NavDestination.Authentication>,
    val dependencies: NavDependencies,
) : (androidx.compose.animation.AnimatedContentScope, NavBackStackEntry, Composer, Int) -> Unit {

    override fun invoke(
        scope: androidx.compose.animation.AnimatedContentScope,
        entry: NavBackStackEntry,
        composer: Composer,
        changed: Int,
    ) {
        composer.N(1533402162)
        val entryChanged = composer.l(entry)
        val navGraphKClass = this.navGraphKClass
        // Uses or instead of ||, so every change check runs on each pass, even when an earlier one
        // already reports a change. The same calls therefore run in the same order every time.
        val classChanged = entryChanged or composer.l(navGraphKClass)
        val dependencies = this.dependencies
        val inputsChanged = classChanged or composer.M(dependencies)
        var factory = composer.f()
        // The factory captures the entry, the graph class and the dependencies, so a change in any
        // of them rebuilds it.
        if (inputsChanged || factory == Composer.Empty) {
            factory = NavEntryPresenterFactories(entry, 0, navGraphKClass, dependencies)
            composer.F(factory)
        }
        val creator = factory as (Any?) -> Any?
        val creatorChanged = E0.o_2.g(composer, -1035381678, -1642568647, creator)
        var launcher = composer.f()
        if (creatorChanged || launcher == Composer.Empty) {
            launcher = NavEntryPresenterLauncher(creator, 0)
            composer.F(launcher)
        }
        val launchingCreator = launcher as (Any?) -> Any?
        val key = G0.i_2.d(composer, -584680701, AuthPresenter::class.java, 1157296644)
        val keyChanged = composer.M(key)
        var retained = composer.f()
        if (keyChanged || retained == Composer.Empty) {
            // The presenter is retained for the lifetime of this back stack entry.
            val owner = `RetainedKt$presenter$$inlined$retain$1`(entry)
            // Reading value on the Lazy forces creation at this point.
            retained = (LazyRetained(key, AuthPresenter::class, owner, launchingCreator).a as Lazy<*>).value
            composer.F(retained)
        }
        composer.J()
        composer.J()
        val retainedPresenter = retained as Presenter
        composer.E()
        // The retained value must be an AuthPresenter. Anything else under this key fails here
        // with ClassCastException.
        val presenter: Presenter = retainedPresenter as AuthPresenter
        // All four fields below are read from state.value within the same composition pass.
        val state = androidx.compose.runtime.P0_2.a(presenter.state, composer)
        val email = (state.value as AuthPresenter.Model).email
        val emailValid = (state.value as AuthPresenter.Model).emailValid
        val context = (state.value as AuthPresenter.Model).context
        val status = (state.value as AuthPresenter.Model).status
        composer.N(1533418497)
        val changedForEmail = composer.l(presenter)
        var emailCallback = composer.f()
        // Each callback below is rebuilt only when the presenter changes. This keeps the same
        // lambda instances across recompositions, so the screen's parameters compare equal.
        if (changedForEmail || emailCallback == Composer.Empty) {
            emailCallback = PresenterInputHandlers(presenter, 2)
            composer.F(emailCallback)
        }
        val onEmailChanged = emailCallback as (Any?) -> Any?
        composer.E()
        composer.N(1533421334)
        val changedForContinue = composer.l(presenter)
        var continueCallback = composer.f()
        if (changedForContinue || continueCallback == Composer.Empty) {
            continueCallback = PresenterActionHandlers(presenter, 2)
            composer.F(continueCallback)
        }
        // This callback and all the ones after it take no argument. Only onEmailChanged receives a
        // value.
        val onContinue = continueCallback as () -> Any?
        composer.E()
        composer.N(1533424358)
        val changedForBack = composer.l(presenter)
        var backCallback = composer.f()
        if (changedForBack || backCallback == Composer.Empty) {
            backCallback = PresenterActions(presenter, 2)
            composer.F(backCallback)
        }
        val onNavigateBack = backCallback as () -> Any?
        composer.E()
        composer.N(1533427845)
        val changedForLink = composer.l(presenter)
        var linkCallback = composer.f()
        if (changedForLink || linkCallback == Composer.Empty) {
            linkCallback = PresenterClickHandlers(presenter, 0)
            composer.F(linkCallback)
        }
        val onSecondaryLink = linkCallback as () -> Any?
        composer.E()
        composer.N(1533430938)
        val changedForRetry = composer.l(presenter)
        var retryCallback = composer.f()
        if (changedForRetry || retryCallback == Composer.Empty) {
            retryCallback = PresenterCommands(presenter, 3)
            composer.F(retryCallback)
        }
        val onRetry = retryCallback as () -> Any?
        composer.E()
        composer.N(1533433633)
        val changedForNext = composer.l(presenter)
        var nextCallback = composer.f()
        if (changedForNext || nextCallback == Composer.Empty) {
            nextCallback = PresenterRequests(presenter, 4)
            composer.F(nextCallback)
        }
        val onNextBoarding = nextCallback as () -> Any?
        composer.E()
        composer.N(1533436576)
        val changedForSkip = composer.l(presenter)
        var skipCallback = composer.f()
        if (changedForSkip || skipCallback == Composer.Empty) {
            skipCallback = PresenterTriggers(presenter, 4)
            composer.F(skipCallback)
        }
        val onSkipBoarding = skipCallback as () -> Any?
        composer.E()
        composer.N(1533439349)
        val changedForClose = composer.l(presenter)
        var closeCallback = composer.f()
        if (changedForClose || closeCallback == Composer.Empty) {
            closeCallback = PresenterIntents(presenter, 3)
            composer.F(closeCallback)
        }
        val onClose = closeCallback as () -> Any?
        composer.E()
        AuthenticationScreen(
            email,
            emailValid,
            context,
            status,
            onEmailChanged,
            onContinue,
            onNavigateBack,
            onSecondaryLink,
            onRetry,
            onNextBoarding,
            onSkipBoarding,
            onClose,
            composer,
            0,
            0,
        )
    }
}
