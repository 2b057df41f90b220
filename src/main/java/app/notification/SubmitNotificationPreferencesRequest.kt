/*
 * Request payload that submits a full NotificationPreferences object; the fixed SerialName keeps
 * its serialized type name independent of the Kotlin package.
 */
package app.notification

import de.torledex.planetwild.api.model.request.ApiRequest
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("de.torledex.planetwild.api.model.notification.SubmitNotificationPreferencesRequest")
data class SubmitNotificationPreferencesRequest(
    val preferences: NotificationPreferences
) : ApiRequest
