/*
 * Drives a screen for editing the user's first and last name. start seeds the model once from the
 * first value of store.observeAllUsers(), then handles UI actions. Text edits update the model,
 * and the call-to-action sends the names through updateNames, then either navigates back or shows
 * an error that dismissal clears. The model keeps the names as loaded, so a submit that changes
 * nothing sends no request.
 */
package de.torledex.planetwild.settings

import co.touchlab.kermit.Logger
import co.touchlab.kermit.Severity
import de.torledex.planetwild.Presenter
import de.torledex.planetwild.nav.NavigationDispatcher
import de.torledex.planetwild.store.UserRepository
import de.torledex.planetwild.user.UserService
import de.torledex.planetwild.withMinimumDuration
import kotlin.time.Duration.Companion.seconds
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

class ChangeNamePresenter(
    private val userRepository: UserService,
    private val store: UserRepository,
    private val navDispatcher: NavigationDispatcher,
) : Presenter<ChangeNamePresenter.Model, ChangeNamePresenter.Action>(Model()) {
    /**
     * The seeding coroutine runs alongside event collection, and coroutineScope keeps start
     * suspended until both finish.
     */
    override suspend fun start() = coroutineScope {
        launch {
            val user = store.observeAllUsers().first()
            // A null first value leaves both names empty, which Model marks invalid, so submits
            // are ignored until names are typed.
            val firstName = user?.firstName ?: ""
            val lastName = user?.lastName ?: ""

            updateModel {
                copy(
                    initialFirstName = firstName,
                    initialLastName = lastName,
                    firstName = firstName,
                    lastName = lastName,
                )
            }
        }

        collectEvents { action ->
            when (action) {
                Action.OnUpClicked -> {
                    navDispatcher.navigateHome()
                }

                is Action.OnFirstNameInputChanged -> updateModel { copy(firstName = action.input) }
                is Action.OnLastNameInputChanged -> updateModel { copy(lastName = action.input) }
                Action.OnCtaClicked -> {
                    // Blank names stop the submit here; the label returns from this action's
                    // handling only, so collection goes on.
                    if (!state.value.firstNameValid || !state.value.lastNameValid) return@collectEvents

                    // Resubmitting exactly the loaded names, such as unchanged "Ann" and "Lee",
                    // sends no request.
                    if (state.value.initialFirstName == state.value.firstName &&
                        state.value.initialLastName == state.value.lastName
                    ) return@collectEvents

                    // Shows progress while the request runs, which also clears an error left from an
                    // earlier failed attempt.
                    updateModel { copy(status = FetchState.Loading) }
                    val logger = Logger
                    // The message is logged only when the logger's minimum severity admits Info.
                    if (logger.config.minSeverity <= Severity.Info) {
                        logger.log(Severity.Info, "", null, "Requesting name change…")
                    }

                    // 0.7 seconds is passed as 700 ms to withMinimumDuration around the request,
                    // which reads the current field values when it runs.
                    val result = withMinimumDuration(0.7.seconds.inWholeMilliseconds) {
                        userRepository.updateNames(
                            firstName = state.value.firstName,
                            lastName = state.value.lastName,
                        )
                    }

                    when (result) {
                        UserService.NameUpdateResult.Success -> {
                            // Success leaves the screen with status still Loading.
                            navDispatcher.navigateBack()
                        }

                        // Failure keeps the entered names; OnErrorDismissed sets Idle again, and a
                        // new submit replaces the Error with Loading.
                        UserService.NameUpdateResult.GenericFailure -> {
                            updateModel {
                                copy(
                                    status = FetchState.Error,
                                )
                            }
                        }
                    }
                }
                Action.OnErrorDismissed -> updateModel { copy(status = FetchState.Idle) }
            }
        }
    }

    data class Model(
        val initialFirstName: String = "",
        val initialLastName: String = "",
        val firstName: String = "",
        val lastName: String = "",
        val status: FetchState = FetchState.Idle,
    ) {
        /**
         * Both flags are computed whenever a Model is built, so every copy re-evaluates them; a
         * whitespace-only name such as "  " is invalid.
         */
        val firstNameValid = firstName.isNotBlank()
        val lastNameValid = lastName.isNotBlank()
    }

    sealed class Action {
        data object OnUpClicked : Action()
        data class OnFirstNameInputChanged(val input: String) : Action()
        data class OnLastNameInputChanged(val input: String) : Action()
        data object OnCtaClicked : Action()
        data object OnErrorDismissed : Action()
    }
}
