package app.notification

import app.labels.WildRequest
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Sends the whole preferences object, so push must always be set.
 */
@Serializable
@SerialName("de.torledex.planetwild.api.model.notification.SubmitNotificationPreferencesRequest")
data class SubmitNotificationPreferencesRequest(
    val preferences: NotificationPreferences
) : WildRequest
