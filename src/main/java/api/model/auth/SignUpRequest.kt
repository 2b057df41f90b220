/*
 * Serializable sign-up input holding an email plus first and last name.
 */
package api.model.auth

import de.torledex.planetwild.api.model.request.ApiRequest
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The serial name is fixed by the annotation, not taken from the package.
 */
@Serializable
@SerialName("de.torledex.planetwild.api.model.auth.SignUpRequest")
data class SignUpRequest(
  val email: String,
  val firstName: String,
  val lastName: String
) : ApiRequest
