/*
 * Holds the access and refresh token strings that are issued together.
 */
package api.model.auth

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("de.torledex.planetwild.api.model.auth.TokenPair")
data class TokenPair(
  val accessToken: String,
  val refreshToken: String
)
