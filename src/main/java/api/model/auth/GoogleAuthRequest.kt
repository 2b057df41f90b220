/*
 * Declares the request carrying a Google ID token, serialized under its fully qualified
 * SerialName.
 */
package api.model.auth

import de.torledex.planetwild.api.model.request.ApiRequest
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("de.torledex.planetwild.api.model.auth.GoogleAuthRequest")
data class GoogleAuthRequest(
    val idToken: String,
) : ApiRequest
