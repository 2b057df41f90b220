/*
 * Defines the closed set of replies to a session status request. Each variant carries its own
 * SerialName, so polymorphic serialization can tell them apart on the wire.
 */
package api.model.auth

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import de.torledex.planetwild.api.model.ApiResponse

@Serializable
@SerialName("de.torledex.planetwild.api.model.auth.AuthSessionStatusResponse")
sealed interface AuthSessionStatusResponse : ApiResponse {
    /**
     * Only this variant carries data: the user together with the issued token pair.
     */
    @Serializable
    @SerialName("TokenPairIssued")
    data class TokenPairIssued(
        val user: User,
        val tokens: TokenPair,
    ) : AuthSessionStatusResponse

    /**
     * The remaining variants are payload-free singletons; only their type tag is serialized.
     */
    @Serializable
    @SerialName("ValidationPending")
    data object ValidationPending : AuthSessionStatusResponse

    @Serializable
    @SerialName("ValidationFailed")
    data object ValidationFailed : AuthSessionStatusResponse

    @Serializable
    @SerialName("TemporaryBackendFailure")
    data object TemporaryBackendFailure : AuthSessionStatusResponse
}
