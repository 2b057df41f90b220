/*
 * Sealed API response to a user update: either the updated user or a temporary backend failure.
 * The two are told apart on decoding by each variant's serial name.
 */
package app.user.model

import api.model.auth.User
import de.torledex.planetwild.api.model.ApiResponse
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("de.torledex.planetwild.api.model.user.UpdateUserResponse")
sealed interface UpdateUserResponse : ApiResponse {

    @Serializable
    @SerialName("UserUpdated")
    data class UserUpdated(val user: User) : UpdateUserResponse

    @Serializable
    @SerialName("TemporaryBackendFailure")
    data object TemporaryBackendFailure : UpdateUserResponse
}
