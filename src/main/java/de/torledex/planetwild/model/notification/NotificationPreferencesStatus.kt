/*
 * Notification preference levels All, MissionUpdates or None, plus Unknown, serialized through a
 * custom serializer.
 */
package de.torledex.planetwild.model.notification

import kotlinx.serialization.Serializable
import notificationserializers.NotificationPreferencesStatusSerializer

@Serializable(with = NotificationPreferencesStatusSerializer::class)
enum class NotificationPreferencesStatus {
    All,
    MissionUpdates,
    None,
    Unknown;
}
