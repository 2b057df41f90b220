/*
 * Runs a sign-up screen that collects a first and last name and submits them in one of two ways,
 * chosen by whether accountId is null. With an account id it signs up using that id as the email
 * and then opens the magic-link screen. Without one it updates the names and then navigates to a
 * resolved destination. UI events arrive through collectEvents and change the Model through
 * updateModel. Its status goes from idle to loading, then to error or on to navigation.
 */
package de.torledex.planetwild.auth

import de.torledex.planetwild.NavDestinationResolver
import de.torledex.planetwild.Presenter
import de.torledex.planetwild.auth.PollState.PollErrorState
import de.torledex.planetwild.auth.PollState.PollIdleState
import de.torledex.planetwild.auth.PollState.PollLoadingState
import de.torledex.planetwild.nav.NavDestination
import de.torledex.planetwild.nav.NavigationDispatcher
import de.torledex.planetwild.user.UserService
import de.torledex.planetwild.user.UserService.NameUpdateResult
import kotlin.time.DurationUnit
import kotlin.time.toDuration
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * A null accountId selects the account-completion flow, so the initial model has
 * isAccountCompletionFlow set to true, empty names and idle status.
 */
class SignUpPresenter(
  private val accountId: String?,
  private val authRepository: AuthService,
  private val userRepository: UserService,
  private val resultSource: NavDestinationResolver,
  private val navDispatcher: NavigationDispatcher,
) : Presenter<SignUpPresenter.Model, SignUpPresenter.Event2>(
  Model(accountId == null, "", "", PollIdleState)
) {

  data class Model(
    val isAccountCompletionFlow: Boolean,
    val firstName: String,
    val lastName: String,
    val status: PollState
  ) {
    /**
     * These flags are computed when each Model instance is built, so every copy re-checks them,
     * and names made only of whitespace count as missing.
     */
    val hasFirstName: Boolean = firstName.isNotBlank()
    val hasLastName: Boolean = lastName.isNotBlank()
  }

  sealed class Event2 {
    data object OnCtaClicked : Event2()
    data object OnUpClicked : Event2()
    data object OnErrorDismissed : Event2()
    data class OnFirstNameInputChanged(val input: String) : Event2()
    data class OnLastNameInputChanged(val input: String) : Event2()
  }

  override suspend fun start() {
    coroutineScope {
      collectEvents {
        when (it) {
          is Event2.OnFirstNameInputChanged -> updateModel { copy(firstName = it.input) }
          is Event2.OnLastNameInputChanged -> updateModel { copy(lastName = it.input) }

          Event2.OnCtaClicked -> {
            val model = state.value

            // For example, firstName "Ana" with lastName "  " leaves hasLastName false, so the
            // click is ignored and the status stays unchanged.
            if (!(model.hasFirstName && model.hasLastName)) return@collectEvents
            updateModel { copy(status = PollLoadingState) }

            if (accountId != null) {
              // The inner coroutineScope returns only after both the launched delay and the call
              // finish, so the result comes after whichever takes longer; a 0.2 s call yields its
              // result at 0.7 s.
              val result =
                coroutineScope {
                  // keeps the in-flight state visible for at least 0.7 s
                  launch { delay(0.7.toDuration(DurationUnit.SECONDS)) }
                  // The names are read from state.value at the moment of the call, so they are the
                  // latest values from the input events.
                  authRepository.signUp(
                    email = accountId,
                    firstName = state.value.firstName,
                    lastName = state.value.lastName,
                  )
                }
              when (result) {
                AuthService.SignUpResult.Success -> {
                  // Status goes back to idle before navigating. On the success branch below it
                  // stays PollLoadingState.
                  updateModel { copy(status = PollIdleState) }
                  navDispatcher.navigate(NavDestination.MagicLink(accountId))
                }

                AuthService.SignUpResult.GenericFailure -> updateModel { copy(status = PollErrorState) }
              }
            } else {
              val result =
                coroutineScope {
                  // keeps the in-flight state visible for at least 0.7 s
                  launch { delay(0.7.toDuration(DurationUnit.SECONDS)) }
                  userRepository.updateNames(state.value.firstName, state.value.lastName)
                }
              when (result) {
                NameUpdateResult.Success -> {
                  // If the resolver returns null, AccountCompletion is used; popUpTo with
                  // inclusive true removes Root and every screen above it from the back stack.
                  val dst = resultSource.resolveDestination() ?: NavDestination.AccountCompletion
                  navDispatcher.navigate(
                    dst,
                    popUpTo = NavigationDispatcher.Request.PopUpTo(
                      destination = NavDestination.Root::class,
                      inclusive = true,
                    ),
                  )
                }

                NameUpdateResult.GenericFailure -> updateModel { copy(status = PollErrorState) }
              }
            }
          }

          // Clears the error of either flow.
          Event2.OnErrorDismissed -> updateModel { copy(status = PollIdleState) }
          // Navigation home leaves the model as it is.
          Event2.OnUpClicked -> navDispatcher.navigateHome()
        }
      }
    }
  }
}
