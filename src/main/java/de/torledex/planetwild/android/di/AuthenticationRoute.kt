/*
 * Composable destination content for the authentication route: it obtains an AuthPresenter for the
 * back stack entry, built from the entry's "context" argument, collects the presenter's state and
 * passes the model fields to AuthenticationScreen. Every screen callback becomes exactly one
 * AuthPresenter event, so state flows from presenter to screen and user input flows back only as
 * events.
 */
package de.torledex.planetwild.android.di

import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.navigation.NavBackStackEntry

import de.torledex.planetwild.android.di.AppComponent as NavDependencies
import de.torledex.planetwild.android.nav.routeOf
import de.torledex.planetwild.android.presenter
import de.torledex.planetwild.android.ui.screen.AuthenticationScreen
import de.torledex.planetwild.auth.AuthPresenter
import de.torledex.planetwild.auth.AuthenticationContext
import de.torledex.planetwild.nav.NavDestination

import kotlin.reflect.KClass

class AuthenticationRoute(
    val navGraphKClass: KClass<NavDestination.Authentication>,
    val dependencies: NavDependencies,
) : @Composable (androidx.compose.animation.AnimatedContentScope, NavBackStackEntry) -> Unit {

    @Composable
    override fun invoke(
        scope: androidx.compose.animation.AnimatedContentScope,
        entry: NavBackStackEntry,
    ) {
        // The presenter is retained for the lifetime of this back stack entry.
        val presenter = presenter<AuthPresenter>(entry) {
            // A missing arguments bundle and a missing "context" key both yield null here, and
            // requireNotNull then throws IllegalArgumentException with a message naming the route.
            val string = entry.arguments?.getString("context")
            requireNotNull(string) { "context is null while navigating to " + navGraphKClass.routeOf() + "." }
            // valueOf needs the exact name of an AuthenticationContext constant; any other string
            // throws IllegalArgumentException.
            dependencies.authPresenter(AuthenticationContext.valueOf(string))
        }
        // Collecting the state as Compose State makes this composable recompose whenever the
        // presenter emits a new model.
        val state = presenter.state.collectAsState()
        // Each field reads the same state.value within one composition; the cast throws
        // ClassCastException if the state is not an AuthPresenter.Model.
        val email = (state.value as AuthPresenter.Model).email
        val emailValid = (state.value as AuthPresenter.Model).emailValid
        val context = (state.value as AuthPresenter.Model).context
        val status = (state.value as AuthPresenter.Model).status
        AuthenticationScreen(
            email,
            emailValid,
            context,
            status,
            onEmailChange = { presenter.sendEvent(AuthPresenter.Event.OnEmailInputChanged(it)) },
            onCtaClick = { presenter.sendEvent(AuthPresenter.Event.OnCtaClicked) },
            onSignUpSuggestionCtaClick = { presenter.sendEvent(AuthPresenter.Event.OnSignUpSuggestionCtaClicked) },
            onSignUpSuggestionDismiss = { presenter.sendEvent(AuthPresenter.Event.OnSignUpSuggestionDismissed) },
            onErrorDismiss = { presenter.sendEvent(AuthPresenter.Event.OnErrorDismissed) },
            onTermsClick = { presenter.sendEvent(AuthPresenter.Event.OnTermsOfServiceClicked) },
            onPolicyClick = { presenter.sendEvent(AuthPresenter.Event.OnPrivacyPolicyClicked) },
            onUpClick = { presenter.sendEvent(AuthPresenter.Event.OnUpClicked) },
        )
    }
}
