/*
 * Gives the result of code validation as a sealed ApiResponse with exactly two cases, neither
 * carrying data.
 */
package api.model.auth

import de.torledex.planetwild.api.model.ApiResponse
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("de.torledex.planetwild.api.model.auth.ValidateCodeResponse")
sealed interface ValidateCodeResponse : ApiResponse {
    /**
     * Decoders tell the two outcomes apart only by these discriminator names.
     */
    @Serializable
    @SerialName("ValidationSucceeded")
    data object ValidationSucceeded : ValidateCodeResponse

    @Serializable
    @SerialName("ValidationFailed")
    data object ValidationFailed : ValidateCodeResponse
}
