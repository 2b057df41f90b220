package de.torledex.planetwild.api.di

import de.torledex.planetwild.api.auth.AuthTokenRefresher
import de.torledex.planetwild.api.mock.ApiMockEngine
import de.torledex.planetwild.api.mock.MockEngineConfigurer
import de.torledex.planetwild.store.preferences.StringPreferenceWithDefault
import io.ktor.client.HttpClient
import io.ktor.client.engine.HttpClientEngine
import io.ktor.client.engine.mock.MockEngine
import kotlinx.serialization.json.Json
import request.failure.KtorLogger

/**
 * The app's one HttpClient: on the given engine (OkHttp), or, with apiMockMode on, on a mock
 * engine that answers every request in process from mockEngine's host. The plugins are the same
 * either way.
 */
fun createApiClient(
    engine: HttpClientEngine,
    logger: KtorLogger,
    json: Json,
    accessTokenPref: StringPreferenceWithDefault,
    refreshTokenPref: StringPreferenceWithDefault,
    apiMockMode: Boolean,
    mockEngine: ApiMockEngine,
    authTokenRefresher: AuthTokenRefresher,
): HttpClient {
    val configure = HttpClientConfigurer(logger, json, accessTokenPref, refreshTokenPref, authTokenRefresher)
    return if (apiMockMode) {
        HttpClient(MockEngine) {
            engine(MockEngineConfigurer(mockEngine))
            configure(this)
        }
    } else {
        HttpClient(engine) { configure(this) }
    }
}
