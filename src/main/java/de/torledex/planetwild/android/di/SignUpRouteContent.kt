package de.torledex.planetwild.android.di

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.navigation.NavBackStackEntry
import de.torledex.planetwild.android.presenter
import de.torledex.planetwild.android.ui.screen.SignUpScreen
import de.torledex.planetwild.auth.SignUpPresenter
import de.torledex.planetwild.nav.NavDestination
import kotlin.reflect.KClass

/**
 * Navigation content for the sign-up route.
 */
internal class SignUpRouteContent(
    private val presenterClass: KClass<NavDestination.SignUp>,
    private val presenterFactory: DefaultProfilePictureQueries,
) : @Composable AnimatedVisibilityScope.(NavBackStackEntry) -> Unit {

    @Composable
    override fun invoke(
        scope: AnimatedVisibilityScope,
        entry: NavBackStackEntry,
    ) {
        val presenter: SignUpPresenter = presenter(
            entry,
            remember(entry, presenterClass, presenterFactory) {
                SignUpPresenterProvider(
                    entry = entry,
                    presenterClass = presenterClass,
                    presenterFactory = presenterFactory,
                )
            },
        )

        val signUpState = presenter.state.collectAsState()
        // Every field casts the same state value. If an emitted state is not a SignUpModel, the
        // first cast throws ClassCastException.
        val isAccountCompletionFlow =
            (signUpState.value as SignUpPresenter.SignUpModel).isAccountCompletionFlow
        val firstName = (signUpState.value as SignUpPresenter.SignUpModel).firstName
        val lastName = (signUpState.value as SignUpPresenter.SignUpModel).lastName
        val hasFirstName = (signUpState.value as SignUpPresenter.SignUpModel).hasFirstName
        val hasLastName = (signUpState.value as SignUpPresenter.SignUpModel).hasLastName
        val emailExists = (signUpState.value as SignUpPresenter.SignUpModel).emailExists

        // The arguments are positional. Swapping two with the same type still compiles, so keep
        // this order in step with SignUpScreen's parameters.
        SignUpScreen(
            isAccountCompletionFlow,
            firstName,
            lastName,
            hasFirstName,
            hasLastName,
            emailExists,
            remember(presenter) { SignUpEventLambda(presenter, 4) },
            remember(presenter) { SignUpResultLambda(presenter, 2) },
            remember(presenter) { coil.d_2(presenter, 6) },
            remember(presenter) { coil.e_2(presenter, 6) },
            remember(presenter) { SignUpCallbackLambda3(presenter, 5) },
        )
    }
}
