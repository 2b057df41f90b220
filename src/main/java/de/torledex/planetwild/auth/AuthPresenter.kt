/*
 * Drives an email-based authentication screen. UI events reach handleEvent through collectEvents
 * in start, and handleEvent either updates the Model or sends a navigation request through the
 * dispatcher. A CTA click with a valid email sets the status to loading, calls signIn and passes
 * the result to handleSignInResult, which picks the next status or destination. The
 * AuthenticationContext fixed at construction decides whether a missing account brings up a
 * sign-up suggestion or goes straight to sign-up.
 */
package de.torledex.planetwild.auth

import android.util.Patterns
import de.torledex.planetwild.Presenter
import de.torledex.planetwild.NavDestinationResolver
import de.torledex.planetwild.nav.NavDestination
import de.torledex.planetwild.nav.NavigationDispatcher
import kotlin.time.DurationUnit
import kotlin.time.toDuration
import kotlinx.coroutines.delay
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch

class AuthPresenter(
    private val context: AuthenticationContext,
    private val emailChecker: AuthService,
    private val sessionRepository: NavDestinationResolver,
    private val navDispatcher: NavigationDispatcher,
) : Presenter<AuthPresenter.Model, AuthPresenter.Event>(Model(context, "", AuthState.AuthIdleState)) {
  override suspend fun start() {
    // start suspends for as long as collectEvents keeps delivering events.
    coroutineScope { collectEvents { handleEvent(it) } }
  }

  private suspend fun handleEvent(event: Event) {
    when (event) {
      Event.OnCtaClicked -> {
        // An invalid email is ignored here, and the status stays unchanged.
        if (state.value.emailValid) {
          updateModel { copy(status = AuthState.AuthLoadingState) }
          // the sign-in call takes at least 0.7s, so the loading state stays visible
          val minimumDuration = 0.7.toDuration(DurationUnit.SECONDS)
          // coroutineScope returns only after its launched delay child finishes, so the result
          // arrives after whichever takes longer: a 0.2s signIn still returns at 0.7s, while a
          // 1.5s signIn returns at 1.5s.
          val result = coroutineScope {
            launch { delay(minimumDuration) }
            // The email is read when the call is made, after the loading update; copy leaves the
            // email as it was.
            emailChecker.signIn(state.value.email)
          }
          handleSignInResult(result)
        }
      }

      Event.OnUpClicked -> navDispatcher.navigateBack()
      is Event.OnEmailInputChanged -> {
        updateModel { copy(email = event.input) }
      }
      Event.OnTermsOfServiceClicked ->
          navDispatcher.navigate(NavDestination.WebView("https://legal.example/terms"))
      Event.OnPrivacyPolicyClicked ->
          navDispatcher.navigate(NavDestination.WebView("https://legal.example/privacy"))
      Event.OnErrorDismissed -> {
        updateModel { copy(status = AuthState.AuthIdleState) }
      }

      Event.OnSignUpSuggestionDismissed -> {
        updateModel { copy(status = AuthState.AuthIdleState) }
      }

      Event.OnSignUpSuggestionCtaClicked -> {
        updateModel { copy(status = AuthState.AuthIdleState) }
        // The idle update copies only the status, so the email passed on is still the typed
        // address.
        navDispatcher.navigate(NavDestination.SignUp(state.value.email))
      }
    }
  }

  private suspend fun handleSignInResult(result: AuthService.SignInResult) {
    when (result) {
      AuthService.SignInResult.GenericFailure ->
          updateModel { copy(status = AuthState.AuthErrorState) }
      AuthService.SignInResult.InstantSignIn -> {
        updateModel { copy(status = AuthState.AuthIdleState) }
        // With no resolved destination, the default is used; popping up to the waiting hall keeps back
        // navigation from returning into this flow.
        navDispatcher.navigate(
            sessionRepository.resolveDestination() ?: NavDestination.defaultDestination,
            NavigationDispatcher.Request.PopUpTo(NavDestination.WaitingHall::class, true),
        )
      }
      AuthService.SignInResult.AccountDoesNotExist -> {
        // signing in suggests a sign-up, signing up goes straight on to it
        when (context) {
          AuthenticationContext.SignIn -> {
            updateModel { copy(status = AuthState.AuthIdleState) }
            // The status goes back to idle for 150ms before the suggestion appears, so loading is
            // cleared first and the two states show as separate changes.
            delay(150L)
            updateModel { copy(status = AuthState.AuthSuggestingSignUpState) }
          }
          AuthenticationContext.SignUp -> {
            updateModel { copy(status = AuthState.AuthIdleState) }
            navDispatcher.navigate(NavDestination.SignUp(state.value.email))
          }
        }
      }
      AuthService.SignInResult.Success -> {
        updateModel { copy(status = AuthState.AuthIdleState) }
        navDispatcher.navigate(NavDestination.MagicLink(state.value.email))
      }
    }
  }

  data class Model(
      val context: AuthenticationContext,
      val email: String,
      val status: AuthState,
  ) {
    /**
     * The check runs once when each Model is built, so every copy with a new email gets a fresh
     * result; an empty email never matches.
     */
    val emailValid: Boolean = Patterns.EMAIL_ADDRESS.matcher(email).matches()
  }

  sealed class Event {
    data object OnCtaClicked : Event()

    data object OnUpClicked : Event()

    data object OnTermsOfServiceClicked : Event()

    data object OnPrivacyPolicyClicked : Event()

    data object OnErrorDismissed : Event()

    data object OnSignUpSuggestionDismissed : Event()

    data object OnSignUpSuggestionCtaClicked : Event()

    data class OnEmailInputChanged(val input: String) : Event()
  }
}
