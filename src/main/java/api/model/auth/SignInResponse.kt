/*
 * Models every outcome of a sign-in call as a sealed, serializable set, so callers can branch
 * exhaustively with when. In serialized form, each variant is identified by its @SerialName string
 * rather than its Kotlin class name.
 */
package api.model.auth

import de.torledex.planetwild.api.model.ApiResponse
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Returns one of the following results:
 * [TokenPairIssued], [MagicLinkSent], [AccountDoesNotExist] or [TemporaryBackendFailure].
 */
@Serializable
@SerialName("de.torledex.planetwild.api.model.auth.SignInResponse")
sealed interface SignInResponse : ApiResponse {

  /**
   * Success case: carries the signed-in User together with its freshly issued TokenPair.
   */
  @Serializable
  @SerialName("TokenPairIssued")
  data class TokenPairIssued(val user: User, val tokens: TokenPair) : SignInResponse

  /**
   * No tokens are issued here; only the authSession string is returned.
   */
  @Serializable
  @SerialName("MagicLinkSent")
  data class MagicLinkSent(val authSession: String) : SignInResponse

  @Serializable
  @SerialName("AccountDoesNotExist")
  data object AccountDoesNotExist : SignInResponse {
    /**
     * Fixed text matches the serial name, so logs show the wire label.
     */
    override fun toString(): String {
      return "AccountDoesNotExist"
    }
  }

  @Serializable
  @SerialName("TemporaryBackendFailure")
  data object TemporaryBackendFailure : SignInResponse {
    override fun toString(): String {
      return "TemporaryBackendFailure"
    }
  }

}
