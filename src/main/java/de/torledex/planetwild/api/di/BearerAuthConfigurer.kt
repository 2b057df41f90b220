/*
 * Wires Ktor's bearer auth provider to two stored preferences: loadTokens builds BearerTokens from
 * the stored access and refresh tokens, and a refresh is handed to AuthTokenRefresher together
 * with the refresh context.
 */
package de.torledex.planetwild.api.di

import de.torledex.planetwild.api.auth.AuthTokenRefresher
import de.torledex.planetwild.store.preferences.StringPreferenceWithDefault
import io.ktor.client.plugins.auth.AuthConfig
import io.ktor.client.plugins.auth.providers.BearerTokens
import io.ktor.client.plugins.auth.providers.bearer

class BearerAuthConfigurer(
    val accessTokenPref: StringPreferenceWithDefault,
    val refreshTokenPref: StringPreferenceWithDefault,
    val authTokenRefresher: AuthTokenRefresher
) : (AuthConfig) -> Unit {
    override fun invoke(bearerConfig: AuthConfig) {
        bearerConfig.bearer {
            loadTokens {
                // orEmpty turns a null preference value into an empty token, so loadTokens never
                // yields null.
                val accessToken = accessTokenPref.get().orEmpty()
                val refreshToken = refreshTokenPref.get().orEmpty()
                BearerTokens(accessToken, refreshToken)
            }
            // The token goes with every request, not only after a 401.
            sendWithoutRequest { true }
            refreshTokens { authTokenRefresher.refresh(this) }
        }
    }
}
