/*
 * Drives the account deletion screen. User actions arrive through collectEvents, and each one
 * either navigates or moves the single status field between Idle, LastCheck, Loading and Error.
 * The delete action tracks analytics, shows Loading, and waits for both the API call and a minimum
 * delay. On failure it logs and shows Error; on success it signs the user out and registers user
 * routes.
 */
package de.torledex.planetwild.settings

import de.torledex.planetwild.Presenter
import de.torledex.planetwild.analytics.RudderAnalytics
import de.torledex.planetwild.api.client.HttpWildApi
import de.torledex.planetwild.nav.NavigationDispatcher
import de.torledex.planetwild.user.SessionService
import de.torledex.planetwild.user.registerUserRoutes
import analytics.events.AccountDeletionNextEvent
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import request.failure.logFailure
import de.torledex.planetwild.api.model.ApiError
import de.torledex.planetwild.api.model.ApiSuccess
import kotlin.time.Duration.Companion.seconds

class DeleteAccountPresenter(
  private val api: HttpWildApi,
  private val navDispatcher: NavigationDispatcher,
  private val user: SessionService,
  private val analytics: RudderAnalytics
) : Presenter<DeleteAccountPresenter.Model, DeleteAccountPresenter.Action>(DeleteAccountPresenter.Model()) {
  override suspend fun start() = coroutineScope {
    collectEvents { event ->
      when (event) {
        Action.OnUpClicked -> navDispatcher.navigateHome()
        // This only opens the last-check step; nothing is deleted until OnLastCheckDeleteClicked.
        Action.OnConfirmClicked -> updateModel { copy(status = UpdateCheckState.LastCheck) }
        Action.OnKeepClicked -> navDispatcher.navigateBack()
        Action.OnLastCheckDeleteClicked -> {
          analytics.trackEvent(AccountDeletionNextEvent(dismiss = false))
          updateModel { copy(status = UpdateCheckState.Loading) }
          val minRuntime = 0.7.seconds

          // The inner coroutineScope returns the deleteAccount result only after the launched
          // delay also finishes. A 0.2 s call therefore still shows Loading for 0.7 s, while a
          // slower call adds no extra wait.
          when (val result = coroutineScope {
            // Ensure that we show the "loading" state for at least "minRuntime", even if the API
            // call returns faster.
            launch { delay(minRuntime) }

            api.deleteAccount()
          }) {
            is ApiError -> {
              result.error.logFailure("Unable to delete user's account.")

              updateModel { copy(status = UpdateCheckState.Error) }
            }

            is ApiSuccess -> {
              // This runs only after ApiSuccess, so a failed deletion keeps the session.
              user.signOut(requestSignOut = false)
              registerUserRoutes(navDispatcher)
            }
          }
        }

        Action.OnErrorDismissed -> {
          // Returning to Idle means a retry starts again from OnConfirmClicked.
          updateModel { copy(status = UpdateCheckState.Idle) }
        }

        Action.OnLastCheckDismissed -> {
          analytics.trackEvent(AccountDeletionNextEvent(dismiss = true))
          updateModel { copy(status = UpdateCheckState.Idle) }
        }
      }
    }
  }

  /**
   * Starts at Idle, because the presenter passes Model() as its initial state.
   */
  data class Model(
    val status: UpdateCheckState = UpdateCheckState.Idle
  )

  sealed class Action {
    data object OnUpClicked : Action()

    data object OnConfirmClicked : Action()

    data object OnKeepClicked : Action()

    data object OnLastCheckDeleteClicked : Action()

    data object OnLastCheckDismissed : Action()

    data object OnErrorDismissed : Action()
  }
}
