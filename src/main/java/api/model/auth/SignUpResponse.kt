/*
 * Sealed, serializable set of sign-up outcomes. Unlike sign-in, no variant carries tokens: success
 * only reports a magic-link session.
 */
package api.model.auth

import de.torledex.planetwild.api.model.ApiResponse
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Returns one of the following results:
 * [MagicLinkSent], [TemporaryBackendFailure].
 */
@Serializable
@SerialName("de.torledex.planetwild.api.model.auth.SignUpResponse")
sealed interface SignUpResponse : ApiResponse {

  /**
   * Same shape as SignInResponse.MagicLinkSent, but a distinct type, so the two cannot be
   * interchanged.
   */
  @Serializable
  @SerialName("MagicLinkSent")
  data class MagicLinkSent(val authSession: String) : SignUpResponse

  @Serializable
  @SerialName("TemporaryBackendFailure")
  data object TemporaryBackendFailure : SignUpResponse {
    override fun toString(): String {
      return "TemporaryBackendFailure"
    }
  }
}
