/*
 * Fetches the user's notification preferences from the service and saves the push setting to the
 * preference store. An API error is logged and gives false, and the store is not touched. A
 * success writes the push value and gives true.
 */
package de.torledex.planetwild.sync

import de.torledex.planetwild.api.model.ApiError
import de.torledex.planetwild.api.model.ApiSuccess
import de.torledex.planetwild.api.client.HttpWildApi
import de.torledex.planetwild.model.notification.CommunicationChannel
import de.torledex.planetwild.store.NotificationPreference
import de.torledex.planetwild.store.PushNotificationsStore
import request.failure.logFailure
import co.touchlab.kermit.Logger as Log

/**
 * Fetches the notification preferences from the service and stores them.
 */
class NotificationPreferencesSyncer(
    private val api: HttpWildApi,
    private val preferenceStore: PushNotificationsStore,
) {

    /**
     * @return True if the preferences were synced successfully,
     * and false in an error case.
     */
    suspend fun sync(): Boolean {
        Log.d { "Syncing notification preferences…" }

        return when (val result = api.getNotificationPreferences()) {
            is ApiError -> {
                result.error.logFailure("Unable to sync notification preferences.")
                false
            }
            is ApiSuccess -> {
                // Only preferences.push is read from the response. It is written as a one-element
                // list for the Push channel, so this call passes no other channel.
                preferenceStore.updateChannels(
                    listOf(
                        NotificationPreference(CommunicationChannel.Push, result.value.preferences.push)))
                Log.d { "Synced notification preferences successfully." }
                true
            }
        }
    }
}
