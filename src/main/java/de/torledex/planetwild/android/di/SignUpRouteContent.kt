/*
 * Renders the sign-up destination. A SignUpPresenterProvider reads the optional "email" argument
 * from the entry and passes it to the factory, and it is handed to presenter() together with the
 * entry. The collected state is split into six Model fields, which go to the sign-up content
 * together with callbacks that send Event2 events back.
 */
package de.torledex.planetwild.android.di

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.navigation.NavBackStackEntry
import de.torledex.planetwild.android.presenter
import de.torledex.planetwild.android.ui.screen.SignUpContent as SignUpScreen
import de.torledex.planetwild.auth.SignUpPresenter
import de.torledex.planetwild.nav.NavDestination
import kotlin.reflect.KClass

internal class SignUpRouteContent(
    private val presenterClass: KClass<NavDestination.SignUp>,
    private val presenterFactory: DefaultProfilePictureQueries,
) : @Composable (AnimatedVisibilityScope, NavBackStackEntry) -> Unit {

    @Composable
    override fun invoke(
        scope: AnimatedVisibilityScope,
        entry: NavBackStackEntry,
    ) {
        val presenter: SignUpPresenter = presenter(
            entry,
            remember(entry, presenterClass, presenterFactory) {
                // The provider is rebuilt only when entry, class or factory change. If the entry
                // has no arguments or no "email" key, the factory receives null, which its type's
                // documentation ties to account completion.
                SignUpPresenterProvider(
                    entry = entry,
                    presenterClass = presenterClass,
                    presenterFactory = presenterFactory,
                )
            },
        )

        // Every emission recomposes the function, and all six fields below are read from the same
        // current value.
        val signUpState = presenter.state.collectAsState()
        // Each read repeats the cast to SignUpPresenter.Model; any other state type throws
        // ClassCastException.
        val isAccountCompletionFlow =
            (signUpState.value as SignUpPresenter.Model).isAccountCompletionFlow
        val firstName = (signUpState.value as SignUpPresenter.Model).firstName
        val lastName = (signUpState.value as SignUpPresenter.Model).lastName
        val hasFirstName = (signUpState.value as SignUpPresenter.Model).hasFirstName
        val hasLastName = (signUpState.value as SignUpPresenter.Model).hasLastName
        val status = (signUpState.value as SignUpPresenter.Model).status

        // Arguments are positional, so the order of names, flags, status and callbacks must follow
        // SignUpContent's parameters. The two text callbacks wrap the given string in their
        // input-changed event.
        SignUpScreen(
            isAccountCompletionFlow,
            firstName,
            lastName,
            hasFirstName,
            hasLastName,
            status,
            remember(presenter) { { input: String -> presenter.sendEvent(SignUpPresenter.Event2.OnFirstNameInputChanged(input)) } },
            remember(presenter) { { input: String -> presenter.sendEvent(SignUpPresenter.Event2.OnLastNameInputChanged(input)) } },
            remember(presenter) { { presenter.sendEvent(SignUpPresenter.Event2.OnCtaClicked) } },
            remember(presenter) { { presenter.sendEvent(SignUpPresenter.Event2.OnErrorDismissed) } },
            remember(presenter) { PresenterActionProvider(presenter, 5) as () -> Unit },
        )
    }
}
