/*
 * Installs the shared plugin set on a Ktor client config: JSON content type and negotiation
 * through the injected Json, timeouts, INFO logging through the injected KtorLogger, retries on
 * exceptions only, bearer auth through BearerAuthConfigurer, and HTTP caching. As a function type,
 * an instance is passed where a HttpClientConfig block is expected, and it must run inside that
 * block before the client is built.
 */
package de.torledex.planetwild.api.di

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
import io.ktor.client.plugins.logging.LogLevel
import io.ktor.client.plugins.logging.Logging
import io.ktor.http.ContentType
import io.ktor.http.contentType
import io.ktor.serialization.kotlinx.json.json
import kotlinx.serialization.json.Json

class HttpClientConfigurer(
    val logger: KtorLogger,
    val json: Json,
    val accessTokenPref: StringPreferenceWithDefault,
    val refreshTokenPref: StringPreferenceWithDefault,
    val authTokenRefresher: AuthTokenRefresher,
) : (HttpClientConfig<*>) -> Unit {
    override fun invoke(httpConfig: HttpClientConfig<*>) {
        // DefaultRequest supplies the defaults shared by every request: bodies are JSON.
        httpConfig.install(DefaultRequest) {
            contentType(ContentType.Application.Json)
        }

        httpConfig.install(HttpTimeout) {
            // A whole request may take up to 30 seconds, and opening the connection is capped at
            // 15 of those.
            requestTimeoutMillis = 30_000
            connectTimeoutMillis = 15_000
        }

        httpConfig.install(Logging) {
            logger = this@HttpClientConfigurer.logger
            level = LogLevel.INFO
        }
        httpConfig.install(ContentNegotiation) {
            json(json)
        }
        httpConfig.install(HttpRequestRetry) {
            // Only a request that did not reach the server is sent again; an answer, an error
            // status included, is the call's result.
            retryOnException(maxRetries = 2, retryOnTimeout = false)
            retryIf { _, _ -> false }
            // With two retries and a fixed 500 ms delay, a failing request makes at most three
            // attempts with about one second of waiting in total.
            constantDelay(millis = 500, randomizationMs = 0)
        }
        httpConfig.install(
            Auth,
            BearerAuthConfigurer(
                accessTokenPref,
                refreshTokenPref,
                authTokenRefresher,
            ),
        )
        httpConfig.install(HttpCache)
    }
}
