/*
 * Models the two outcomes of submitting preferences as a sealed hierarchy, so a decoder picks the
 * subtype from its serialized type tag.
 */
package app.notification

import de.torledex.planetwild.api.model.ApiResponse
import kotlinx.serialization.SerialName

@kotlinx.serialization.Serializable
@SerialName("de.torledex.planetwild.api.model.notification.SubmitNotificationPreferencesResponse")
sealed interface SubmitNotificationPreferencesResponse : ApiResponse {

    /**
     * Success case, which carries a NotificationPreferences object back.
     */
    @kotlinx.serialization.Serializable
    @SerialName("Submitted")
    data class Submitted(
        val preferences: NotificationPreferences
    ) : SubmitNotificationPreferencesResponse

    /**
     * Has no fields, so only its type tag is serialized.
     */
    @kotlinx.serialization.Serializable
    @SerialName("TemporaryBackendFailure")
    data object TemporaryBackendFailure : SubmitNotificationPreferencesResponse
}
