/*
 * Builds a Ktor client on MockEngine whose handler, set by MockEngineConfigurer, answers from the
 * given MockApi and Json.
 */
package de.torledex.planetwild.api.mock

import io.ktor.client.HttpClient
import io.ktor.client.engine.mock.MockEngine
import kotlinx.serialization.json.Json

class ApiMockEngine(
    val endpointHost: MockApi,
    val json: Json,
) {
    val client: HttpClient =
        HttpClient(MockEngine) {
            engine(MockEngineConfigurer(this@ApiMockEngine))
        }
}
