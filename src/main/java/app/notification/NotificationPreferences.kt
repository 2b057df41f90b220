/*
 * Serializable value holding the push notification status, shared by the preference request and
 * response payloads.
 */
package app.notification

import notificationserializers.NotificationPreferencesStatusSerializer
import de.torledex.planetwild.model.notification.NotificationPreferencesStatus
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@kotlinx.serialization.Serializable
@SerialName("de.torledex.planetwild.api.model.notification.NotificationPreferences")
data class NotificationPreferences(
    @Serializable(with = NotificationPreferencesStatusSerializer::class)
    val push: NotificationPreferencesStatus,
)
