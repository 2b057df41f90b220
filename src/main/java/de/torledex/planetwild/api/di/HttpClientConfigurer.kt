package de.torledex.planetwild.api.di

import de.torledex.planetwild.MappingLambda
import de.torledex.planetwild.android.di.AppComponent3
import de.torledex.planetwild.android.di.NavActionHandler
import de.torledex.planetwild.android.di.RouteLambda
import de.torledex.planetwild.android.di.ScreenLambda
import de.torledex.planetwild.android.ui.PresenterLambda
import de.torledex.planetwild.api.auth.AuthTokenRefresher
import request.failure.KtorLogger
import de.torledex.planetwild.store.preferences.StringPreferenceWithDefault
import io.ktor.client.HttpClientConfig
import io.ktor.client.plugins.DefaultRequest
import io.ktor.client.plugins.HttpRequestRetry
import io.ktor.client.plugins.HttpTimeout
import io.ktor.client.plugins.auth.Auth
import io.ktor.client.plugins.cache.HttpCache
import io.ktor.client.plugins.contentnegotiation.ContentNegotiation
import io.ktor.client.plugins.logging.Logging
import kotlinx.serialization.json.Json

/**
 * Passed as the configuration block of a Ktor HttpClient. Each invoke installs the same plugins
 * onto the given config.
 */
class HttpClientConfigurer(
    val application: MappingLambda,
    val logger: KtorLogger,
    val json: Json,
    val uiErrorHandler: AppComponent3,
    val accessTokenPref: StringPreferenceWithDefault,
    val refreshTokenPref: StringPreferenceWithDefault,
    val authTokenRefresher: AuthTokenRefresher,
) : (HttpClientConfig<*>) -> Unit {
    override fun invoke(httpConfig: HttpClientConfig<*>) {
        // DefaultRequest supplies the defaults shared by every request, built from the application
        // mapping.
        httpConfig.install(
            DefaultRequest,
            RouteLambda(application, 11),
        )

        httpConfig.install(HttpTimeout, coil.compose.d_2(4))

        httpConfig.install(
            Logging,
            NavActionHandler(logger, 5),
        )
        httpConfig.install(
            ContentNegotiation,
            ScreenLambda(json, 5),
        )
        httpConfig.install(
            HttpRequestRetry,
            PresenterLambda(uiErrorHandler),
        )
        // Bearer tokens are read from preferences. When the server rejects a token, Ktor hands the
        // refresh to authTokenRefresher.
        httpConfig.install(
            Auth,
            BearerAuthConfigurer(
                accessTokenPref,
                refreshTokenPref,
                authTokenRefresher,
            ),
        )
        httpConfig.install(HttpCache, MappingLambda(11))
    }
}
