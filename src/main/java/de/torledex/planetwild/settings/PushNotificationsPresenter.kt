/*
 * Drives a push-notification settings screen by merging the OS notification permission with the
 * stored push preference into the model, and by turning UI events into navigation, opening system
 * settings, or a local selection. start() runs two child coroutines beside the event loop; the
 * second only waits for the screen's cancellation and then hands the current selection to
 * submitRequest. submitRequest launches on the injected outer scope, so the network call and store
 * update can run after the screen's own scope is gone. The model's selectedStatus is the shared
 * state: the combined flow and preference clicks write it, and teardown reads it.
 */
package de.torledex.planetwild.settings

import de.torledex.planetwild.api.model.ApiError
import de.torledex.planetwild.api.model.ApiSuccess
import co.touchlab.kermit.Logger
import de.torledex.planetwild.Presenter
import de.torledex.planetwild.analytics.RudderAnalytics
import de.torledex.planetwild.api.client.HttpWildApi
import de.torledex.planetwild.cio.CustomerIoPushEnabler
import de.torledex.planetwild.model.notification.CommunicationChannel
import de.torledex.planetwild.model.notification.NotificationPreferencesStatus
import de.torledex.planetwild.nav.NavigationDispatcher
import de.torledex.planetwild.permission.NotificationPermissionChecker
import de.torledex.planetwild.store.NotificationPreference
import de.torledex.planetwild.store.PushNotificationsStore
import analytics.events.CommunityVoteEvent
import request.failure.logFailure
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.toPersistentList
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.awaitCancellation
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import app.notification.NotificationPreferences
import app.notification.SubmitNotificationPreferencesRequest
import app.notification.SubmitNotificationPreferencesResponse
import de.torledex.planetwild.permission.NotificationPermissionStatus
import systemsettings.NotificationSettingsOpener

class PushNotificationsPresenter(
    private val api: HttpWildApi,
    private val permissionChecker: NotificationPermissionChecker,
    private val store: PushNotificationsStore,
    private val settingsOpener: NotificationSettingsOpener,
    private val messagingTracker: CustomerIoPushEnabler,
    private val scope: CoroutineScope,
    private val analytics: RudderAnalytics,
    private val navDispatcher: NavigationDispatcher,
) : Presenter<PushNotificationsPresenter.Model, PushNotificationsPresenter.Event2>(Model()) {

    override suspend fun start() {
        coroutineScope {
            launch {
                val permissionStatusState = permissionChecker.notificationPermissionStatus()
                val statusState = store.observeByChannel(CommunicationChannel.Push)
                // combine emits only once both flows have produced a value, then again on every
                // change of either, so enablePush is called on each emission while permission is
                // granted, not just once.
                permissionStatusState
                    .combine(statusState) { permissionStatus, status ->
                        when (permissionStatus) {
                            NotificationPermissionStatus.PermissionGranted ->
                                messagingTracker.enablePush()

                            NotificationPermissionStatus.Undetermined -> {
                                // Nothing.
                            }

                            NotificationPermissionStatus.PermissionDenied -> {
                                // Nothing.
                            }
                        }
                        // Starting from state.value keeps statuses, but a later store emission
                        // replaces any selection the user has made but not yet submitted.
                        state.value.copy(
                            permissionStatus = permissionStatus,
                            selectedStatus = status,
                        )
                    }
                    .let { collectModels(it) }
            }
            launch {
                try {
                    // Suspends until cancelled, so the surrounding coroutineScope never completes
                    // normally and the finally block runs exactly when the screen stops.
                    awaitCancellation()
                } finally {
                    // Without a selection the cancellation is not rethrown.
                    val selected = state.value.selectedStatus ?: return@launch
                    // submitRequest is not suspending and only launches on the outer scope, so it
                    // still works here even though this coroutine is already cancelled.
                    submitRequest(selected)
                }
            }

            collectEvents { event ->
                when (event) {
                    Event2.OnUpClicked -> navDispatcher.navigateHome()
                    Event2.EnableNotificationsClicked -> {
                        // Granted, or a null status before the first combined emission, falls to
                        // the else branch and only logs an error.
                        when (state.value.permissionStatus) {
                            NotificationPermissionStatus.Undetermined -> {
                                // Nothing.
                            }

                            NotificationPermissionStatus.PermissionDenied ->
                                settingsOpener.open()

                            else -> Logger.e { "View shouldn't have rendered/sent 'EnableNotifications' while '${state.value.permissionStatus}'." }
                        }
                    }

                    is Event2.OnPreferenceClicked -> {
                        // The choice stays local in the model; nothing reaches the backend until
                        // the screen is torn down.
                        updateModel { copy(selectedStatus = event.status) }
                    }
                }
            }
        }
    }

    private fun submitRequest(
        selectedStatus: NotificationPreferencesStatus,
    ) {
        // Not .async.
        scope.launch {
            // first() reads the current stored value, so choosing the status already stored, for
            // example selecting the stored status again, sends no request and tracks no event.
            val currentStatus = store.observeByChannel(CommunicationChannel.Push).first()
            if (selectedStatus == currentStatus) {
                // Nothing changed.
                return@launch
            }

            Logger.i { "Submitting notification preferences…" }

            // The event is tracked before the request, so it is recorded even when the submission
            // then fails.
            analytics.trackEvent(CommunityVoteEvent(selectedStatus))

            val request = SubmitNotificationPreferencesRequest(
                preferences = NotificationPreferences(
                    push = selectedStatus
                )
            )

            when (val result = api.submitNotificationPreferences(request)) {
                is ApiError ->
                    result.error.logFailure("Unable to post user's notification preferences.")

                is ApiSuccess -> {
                    when (val response = result.value) {
                        // A temporary backend failure is only logged; the store keeps its old
                        // value and there is no retry.
                        SubmitNotificationPreferencesResponse.TemporaryBackendFailure ->
                            Logger.w { "Temporary failure posting user's notification preferences. Request: '$request'." }

                        is SubmitNotificationPreferencesResponse.Submitted -> {
                            // Stores the push status the server echoes back, not selectedStatus.
                            // If the screen is still collecting, this also feeds the observe flow
                            // in start().
                            store.updateChannels(
                                listOf(
                                    NotificationPreference(
                                        channel = CommunicationChannel.Push,
                                        status = response.preferences.push,
                                    )
                                )
                            )
                        }
                    }
                }
            }
        }
    }

    /**
     * Events the view sends into collectEvents in start().
     */
    sealed class Event2 {
        data object OnUpClicked : Event2()
        data object EnableNotificationsClicked : Event2()
        data class OnPreferenceClicked(val status: NotificationPreferencesStatus) : Event2()
    }

    /**
     * statuses lists every preference value except Unknown as the choices to render.
     * permissionStatus and selectedStatus stay null until the first combined emission.
     */
    data class Model(
        val statuses: ImmutableList<NotificationPreferencesStatus> =
            NotificationPreferencesStatus.entries
                .filter { it != NotificationPreferencesStatus.Unknown }
                .toPersistentList(),
        val permissionStatus: NotificationPermissionStatus? = null,
        val selectedStatus: NotificationPreferencesStatus? = null,
    )
}
