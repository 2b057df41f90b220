package de.torledex.planetwild.user

import de.torledex.planetwild.api.auth.HttpAuthApi
import io.ktor.client.HttpClient
import io.ktor.client.plugins.auth.authProviders
import io.ktor.client.plugins.auth.providers.BearerAuthProvider
import request.failure.logFailure
import de.torledex.planetwild.api.model.ApiError

class SessionService(
  private val authApi: HttpAuthApi,
  private val httpClient: HttpClient,
) {
  /**
   * With requestSignOut false, no server call is made and only the local tokens are cleared.
   */
  suspend fun signOut(requestSignOut: Boolean) {
    if (requestSignOut) {
      // A failed request is only logged, and local sign-out still proceeds.
      val error = (authApi.signOut() as? ApiError)?.error
      if (error != null) {
        error.logFailure("Sign out request failed.")
      }
    }

    // Drop the cached bearer tokens so the next request has to authenticate again
    httpClient.authProviders.filterIsInstance<BearerAuthProvider>().firstOrNull()?.clearToken()
  }
}
