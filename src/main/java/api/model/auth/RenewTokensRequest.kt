/*
 * Sends a refresh token to ask for a new token pair; the serial name fixes its serialized type
 * tag.
 */
package api.model.auth

import de.torledex.planetwild.api.model.request.ApiRequest
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("de.torledex.planetwild.api.model.auth.RenewTokensRequest")
data class RenewTokensRequest(val refreshToken: String) : ApiRequest {
    companion object
}
