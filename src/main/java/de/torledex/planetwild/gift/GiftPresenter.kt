/*
 * Runs a gift-purchase screen. On start, one job asks GiftService for a session URL while a
 * minimum loading time runs alongside it, then stores the URL or an error status in the Model. In
 * parallel, collectEvents turns UI events into LoadState changes or navigation calls. Both run
 * inside one coroutineScope, so start() does not return until the fetch job and the event
 * collection have both finished.
 */
package de.torledex.planetwild.gift

import de.torledex.planetwild.Presenter
import de.torledex.planetwild.nav.NavigationDispatcher
import kotlin.time.Duration.Companion.seconds
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import co.touchlab.kermit.Logger as Log

class GiftPresenter(
    private val service: GiftService,
    private val navDispatcher: NavigationDispatcher,
) : Presenter<GiftPresenter.Model, GiftPresenter.Event>(GiftPresenter.Model()) {

    data class Model(
        val url: String? = null,
        val status: LoadState = LoadState.LoadingState,
    )

    sealed class Event {
        data object OnSuccess : Event()
        data object OnSessionExpired : Event()
        data object OnErrorDismissed : Event()

        data class OnPageLoadFinished(val error: String?) : Event()
        data object OnDismissClicked : Event()
    }

    override suspend fun start() = coroutineScope {
        // The request is launched so that collectEvents below begins straight away instead of
        // waiting for the session request to finish.
        launch {
            val minLoadingTime = 0.7.seconds
            // The scope only completes once the delay has passed, so loading lasts at least minLoadingTime
            val session = coroutineScope {
                // For example, if sessionUrl answers after 0.2 s, the result is applied at 0.7 s;
                // if it answers after 1.5 s, there is no extra wait.
                launch { delay(minLoadingTime) }
                service.sessionUrl()
            }
            // On Success only the url changes, and status stays LoadingState until the page sends
            // OnPageLoadFinished; Cancelled leaves the model untouched.
            when (session) {
                GiftService.SessionResult.Cancelled -> {}
                GiftService.SessionResult.Failure ->
                    updateModel { copy(status = LoadState.ErrorState) }

                is GiftService.SessionResult.Success ->
                    updateModel { copy(url = session.url) }
            }
        }

        collectEvents { event ->
            when (event) {
                Event.OnDismissClicked -> navDispatcher.navigateHome()
                Event.OnSessionExpired -> {
                    Log.d { "Gift session expired" }
                    updateModel { copy(status = LoadState.SessionExpiredState) }
                }

                is Event.OnPageLoadFinished -> {
                    if (event.error != null) Log.e { event.error }
                    // A null error means the page loaded and the status becomes IdleState; any
                    // non-null message, even an empty one, gives ErrorState.
                    val status =
                        if (event.error == null) LoadState.IdleState
                        else LoadState.ErrorState
                    updateModel { copy(status = status) }
                }

                Event.OnSuccess -> {
                    navDispatcher.navigateBack()
                }

                Event.OnErrorDismissed -> {
                    updateModel { copy(status = LoadState.ErrorState) }
                    navDispatcher.navigateBack()
                }
            }
        }
    }
}
