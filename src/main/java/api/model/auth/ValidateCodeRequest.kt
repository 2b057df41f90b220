/*
 * Carries the single code string to be validated, as a serializable ApiRequest body.
 */
package api.model.auth

import de.torledex.planetwild.api.model.request.ApiRequest
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("de.torledex.planetwild.api.model.auth.ValidateCodeRequest")
data class ValidateCodeRequest(
    val code: String,
) : ApiRequest
