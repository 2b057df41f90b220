/*
 * Models the three possible outcomes of a Google sign-in call; because the interface is sealed, a
 * `when` over it must handle every variant.
 */
package api.model.auth

import de.torledex.planetwild.api.model.ApiResponse
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("de.torledex.planetwild.api.model.auth.GoogleAuthResponse")
sealed interface GoogleAuthResponse : ApiResponse {
    /**
     * Only the success case carries data: the signed-in user plus the issued tokens.
     */
    @Serializable @SerialName("TokenPairIssued") data class TokenPairIssued(val user: User, val tokens: TokenPair) : GoogleAuthResponse
    @Serializable @SerialName("InvalidToken") data object InvalidToken : GoogleAuthResponse
    @Serializable @SerialName("TemporaryBackendFailure") data object TemporaryBackendFailure : GoogleAuthResponse

    companion object
}
