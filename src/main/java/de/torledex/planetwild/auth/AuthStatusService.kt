/*
 * Repeatedly checks a session's status with a fixed wait between calls, returning a failed
 * validation, an issued token pair, or an ApiError once errors reach three.
 */
package de.torledex.planetwild.auth

import de.torledex.planetwild.api.model.ApiError
import de.torledex.planetwild.api.model.ApiResult
import de.torledex.planetwild.api.model.ApiSuccess
import de.torledex.planetwild.api.model.error.Failure
import api.model.auth.AuthSessionStatusRequest
import api.model.auth.AuthSessionStatusResponse
import de.torledex.planetwild.api.auth.HttpAuthApi
import request.failure.logFailure
import kotlinx.coroutines.delay

class AuthStatusService(
  private val api: HttpAuthApi,
) {

  // Polls until a token pair is issued, validation fails or too many request errors occur.
  suspend fun pollAuthStatus(session: String, pollingIntervalMillis: Long): ApiResult<AuthSessionStatusResponse, Failure> {
    // Cumulative for the whole poll and never reset: ApiErrors on calls 1 and 3 leave errors at 2.
    var errors = 0
    val maxErrors = 3

    while (true) {
      var status: AuthSessionStatusResponse =
        AuthSessionStatusResponse.ValidationPending
      val statusResponse = api.checkAuthSessionStatus(AuthSessionStatusRequest(authSession = session))

      when (statusResponse) {
        is ApiError -> {
          errors++
          statusResponse.error.logFailure("Unable to check auth status, errors count = $errors ")
          if (errors >= maxErrors) {
            return statusResponse
          }
        }
        is ApiSuccess -> {
          status = statusResponse.value

          when (status) {
            is AuthSessionStatusResponse.ValidationFailed -> {
              return statusResponse
            }
            is AuthSessionStatusResponse.TemporaryBackendFailure -> {
              // Adds to the same counter, but the limit is checked only on ApiError: two of these
              // then one ApiError return at 3.
              errors++
            }

            is AuthSessionStatusResponse.TokenPairIssued,
            is AuthSessionStatusResponse.ValidationPending -> {}
          }
        }
      }

      // Comes before the token check, so a successful reply still waits one more interval before
      // returning.
      delay(pollingIntervalMillis)

      if (status is AuthSessionStatusResponse.TokenPairIssued) {
        return ApiSuccess(status)
      }
    }
  }
}
