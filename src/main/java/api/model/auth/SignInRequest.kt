/*
 * Requests sign-in for an email address; the serial name sets the type tag written when it is
 * serialized polymorphically.
 */
package api.model.auth

import de.torledex.planetwild.api.model.request.ApiRequest
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("de.torledex.planetwild.api.model.auth.SignInRequest")
data class SignInRequest(val email: String) : ApiRequest {
    companion object
}
