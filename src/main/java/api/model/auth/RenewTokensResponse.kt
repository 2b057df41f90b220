/*
 * Models the outcomes of a token renewal, matching the Google sign-in results except that success
 * returns only tokens, not the user.
 */
package api.model.auth

import de.torledex.planetwild.api.model.ApiResponse
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("de.torledex.planetwild.api.model.auth.RenewTokensResponse")
sealed interface RenewTokensResponse : ApiResponse {
    @Serializable @SerialName("TokenPairIssued") data class TokenPairIssued(val tokens: TokenPair) : RenewTokensResponse
    @Serializable @SerialName("InvalidToken") data object InvalidToken : RenewTokensResponse
    @Serializable @SerialName("TemporaryBackendFailure") data object TemporaryBackendFailure : RenewTokensResponse

    /**
     * The empty companion gives extension functions a RenewTokensResponse.Companion receiver.
     */
    companion object
}
