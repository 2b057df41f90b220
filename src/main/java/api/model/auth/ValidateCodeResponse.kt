package api.model.auth

import app.response.WildResponse
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Subtypes are told apart by their short serial names, and neither outcome carries further data.
 */
@Serializable
@SerialName("de.torledex.planetwild.api.model.auth.ValidateCodeResponse")
internal sealed interface ValidateCodeResponse : WildResponse {
    @Serializable
    @SerialName("ValidationSucceeded")
    data object ValidationSucceeded : ValidateCodeResponse

    @Serializable
    @SerialName("ValidationFailed")
    data object ValidationFailed : ValidateCodeResponse
}
