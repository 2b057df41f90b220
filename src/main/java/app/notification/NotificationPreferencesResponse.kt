/*
 * Response payload that returns the notification preferences as one nested NotificationPreferences
 * object.
 */
package app.notification

import de.torledex.planetwild.api.model.ApiResponse
import kotlinx.serialization.SerialName

@kotlinx.serialization.Serializable
@SerialName("de.torledex.planetwild.api.model.notification.NotificationPreferencesResponse")
data class NotificationPreferencesResponse(
    val preferences: NotificationPreferences,
) : ApiResponse
