/*
 * Renews the bearer token pair when the Ktor auth plugin asks for it. It posts the stored refresh
 * token to the token endpoint, saves both new tokens on success and returns them as BearerTokens.
 * On an invalid token or a temporary backend failure it returns null. It also sends true or false
 * on the RefreshTokenExpiredHandler channel, so the reader can tell a rejected token from a
 * passing outage.
 */
package de.torledex.planetwild.api.auth

import co.touchlab.kermit.Logger
import de.torledex.planetwild.api.client.AuthHeaders
import api.model.auth.RenewTokensRequest
import api.model.auth.RenewTokensResponse
import de.torledex.planetwild.store.preferences.StringPreferenceWithDefault
import io.ktor.client.call.body
import io.ktor.client.plugins.auth.AuthCircuitBreaker
import io.ktor.client.plugins.auth.providers.BearerTokens
import io.ktor.client.plugins.auth.providers.RefreshTokensParams
import io.ktor.client.request.post
import io.ktor.client.request.setBody
import io.ktor.http.ContentType
import io.ktor.http.contentType

class AuthTokenRefresher (
    private val accessTokenStore: StringPreferenceWithDefault,
    private val refreshTokenStore: StringPreferenceWithDefault,
    private val baseUrl: String,
    private val refreshTokenExpiredHandler: RefreshTokenExpiredHandler,
    private val authHeaders: AuthHeaders
) {
    suspend fun refresh(provider: RefreshTokensParams): BearerTokens? {
        // orEmpty turns a missing stored refresh token into an empty string, so the request is
        // still sent.
        val request = RenewTokensRequest(refreshTokenStore.get().orEmpty())
        // Reuses the plugin's client; body() decodes straight into RenewTokensResponse and throws
        // out of refresh if decoding fails.
        val tokens: RenewTokensResponse = provider.client.post("$baseUrl/v1/public/auth/token") {
            contentType(ContentType.Application.Json)
            setBody(request)
            // Keeps the refresh call itself out of the auth plugin's token handling
            attributes.put(AuthCircuitBreaker, Unit)
            // Adds the shared auth headers to this same request builder after the content type and
            // breaker are set.
            authHeaders.addHeaders(this)
        }.body()

        return when (tokens) {
            is RenewTokensResponse.TokenPairIssued -> {
                // Both stores are written before returning, so later requests and the next refresh
                // read the new pair.
                accessTokenStore.set(tokens.tokens.accessToken)
                refreshTokenStore.set(tokens.tokens.refreshToken)
                BearerTokens(accessToken = tokens.tokens.accessToken, refreshToken = tokens.tokens.refreshToken)
            }

            is RenewTokensResponse.InvalidToken -> {
                // true marks the refresh token as rejected; trySend lets refresh return without
                // waiting on the channel's reader.
                refreshTokenExpiredHandler.channel.trySend(true)
                Logger.i { "Received `InvalidToken` when attempting to refresh the auth token." }
                // null tells the auth plugin that no new tokens were obtained.
                null
            }

            is RenewTokensResponse.TemporaryBackendFailure -> {
                // A temporary failure signs nobody out: the refresh token may still be valid.
                refreshTokenExpiredHandler.channel.trySend(false)
                Logger.i { "Temporary backend failure when attempting to refresh the auth token." }
                null
            }
        }
    }
}
