/*
 * Serves requests for the mock client by routing each one to an endpoint descriptor and running
 * that descriptor's callable against the MockApi. A request is matched on encoded path and method,
 * first in WildEndpoint and then in AuthEndpoint, and a non-empty body is decoded with the
 * descriptor's request serializer. The resulting ApiResult becomes the HTTP reply: a success is
 * encoded as JSON with status 200, an HttpFailure becomes an empty body with its own status code,
 * and any other failure becomes 500.
 */
package de.torledex.planetwild.api.mock

import de.torledex.planetwild.api.auth.AuthEndpoint
import de.torledex.planetwild.api.client.RequestDescriptor
import de.torledex.planetwild.api.client.WildEndpoint
import de.torledex.planetwild.api.model.ApiError
import de.torledex.planetwild.api.model.ApiResult
import de.torledex.planetwild.api.model.ApiSuccess
import de.torledex.planetwild.api.model.error.Failure
import de.torledex.planetwild.api.model.error.HttpFailure
import de.torledex.planetwild.api.model.request.ApiRequest
import kotlinx.serialization.KSerializer
import io.ktor.client.engine.mock.MockEngineConfig
import io.ktor.client.engine.mock.respond
import io.ktor.client.engine.mock.respondError
import io.ktor.client.engine.mock.toByteArray
import io.ktor.http.ContentType
import io.ktor.http.HttpHeaders
import io.ktor.http.HttpStatusCode
import io.ktor.http.headersOf
import io.ktor.http.isSuccess

class MockEngineConfigurer(val engine: ApiMockEngine) : (MockEngineConfig) -> Unit {
    override fun invoke(config: MockEngineConfig) {
        config.addHandler { request ->
            // A non-success server status short-circuits every request
            val serverStatus = engine.endpointHost.serverState.status
            // Path lookup and body decoding are skipped, so even an unknown path gets this status.
            if (!serverStatus.isSuccess()) return@addHandler respondError(serverStatus)
            val path = request.url.encodedPath
            val method = request.method
            val responseDescriptor: RequestDescriptor =
                WildEndpoint.entries.find { it.path == path && it.method == method }
                    ?: AuthEndpoint.entries.find { it.path == path && it.method == method }
                    ?: error("Unhandled $path")
            val requestContent = request.body.toByteArray()
            val response =
                if (requestContent.isEmpty()) {
                    @Suppress("UNCHECKED_CAST")
                    responseDescriptor.callable(engine.endpointHost, null) as ApiResult<Any?, Failure>
                } else {
                    val chain =
                        responseDescriptor.requestSerializer
                            ?: error("Request serializer is not specified for ${responseDescriptor.path}")
                    val requestObject = engine.json.decodeFromString(chain as KSerializer<Any?>, requestContent.decodeToString())
                    @Suppress("UNCHECKED_CAST")
                    responseDescriptor.callable(engine.endpointHost, requestObject as ApiRequest)
                        as ApiResult<Any?, Failure>
                }
            when (response) {
                is ApiSuccess -> {
                    @Suppress("UNCHECKED_CAST")
                    val body =
                        engine.json.encodeToString(responseDescriptor.responseSerializer as KSerializer<Any?>, response.value)
                    respond(body, HttpStatusCode.OK, headersOf(HttpHeaders.ContentType, ContentType.Application.Json.toString()))
                }
                is ApiError -> {
                    when (val error = response.error) {
                        is HttpFailure -> {
                            // fromValue maps the failure's numeric code to a status, for example
                            // 404 to NotFound, and the body is left empty.
                            val httpStatus = HttpStatusCode.fromValue(error.statusCode)
                            respond("", httpStatus, headersOf())
                        }
                        else -> respondError(HttpStatusCode.InternalServerError)
                    }
                }
            }
        }
    }
}
