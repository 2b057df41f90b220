package de.torledex.planetwild.api.client

import errors.ApiError
import errors.Cancelled
import errors.HttpError
import errors.NetworkError
import errors.SerializationError
import errors.UnauthorizedError
import errors.UnexpectedError
import app.labels.Labeled
import app.mission.MissionReactionRequest
import api.model.payment.SubscriptionResponse
import result.ApiFailure
import result.ApiResult
import result.ApiSuccess

import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.plugins.ClientRequestException
import io.ktor.client.plugins.ResponseException
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.forms.MultiPartFormDataContent
import io.ktor.client.request.forms.formData
import io.ktor.client.request.request
import io.ktor.client.request.setBody
import io.ktor.http.ContentType
import io.ktor.http.HttpMethod
import io.ktor.http.HttpStatusCode
import io.ktor.http.contentType
import io.ktor.http.encodedPath
import io.ktor.http.isSuccess
import io.ktor.http.takeFrom

import java.io.IOException
import java.nio.channels.UnresolvedAddressException
import java.util.concurrent.CancellationException

import kotlinx.serialization.SerializationException
import kotlinx.serialization.json.Json

// Each call builds a request, sends it, checks the status and decodes the body,
// mapping any failure to an error result.
// Members used here, declared elsewhere in this class:
//   val baseUrl: String
//   val json: Json
class HttpWildApi(
    private val httpClient: HttpClient,
    baseUrl: String,
    json: Json,
    private val requestSender: RequestSender,
) : InternalApi<WildEndpoint>(), WildApi {

    // Backing properties
    @Suppress("PropertyName", "VariableNaming")
    private val _baseUrl = baseUrl

    @Suppress("PropertyName", "VariableNaming")
    private val _json = json

    /**
     * A 2xx response with an empty body is reported as SerializationError, not success.
     */
    override suspend fun subscription(): ApiResult<SubscriptionResponse, ApiError> = try {
        val endpoint = WildEndpoint.Subscription
        // Build the request from the endpoint descriptor
        val builder = HttpRequestBuilder().apply {
            url {
                takeFrom(baseUrl)
                // The path is appended as is, without encoding or a separator, e.g. "/v1" +
                // "/subscription" gives "/v1/subscription".
                encodedPath += endpoint.path
            }
            method = endpoint.method
        }
        // This runs after the URL and method are set, so prepare sees the final target.
        requestSender.prepare(builder)
        // Send request
        val response = httpClient.request(builder)
        // Fail if the response is not successful
        if (!response.status.isSuccess()) throw ClientRequestException(response, "error")
        // An empty body is an error here
        if (!response.hasNonEmptyBody()) throw SerializationException("Unexpected empty response")
        // Return the wrapped parsed body
        ApiSuccess(json.decodeFromString<SubscriptionResponse>(response.body<String>()))
    } catch (e: Exception) {
        // ClientRequestException is a subtype of ResponseException, so it must stay above it.
        // UnresolvedAddressException is not an IOException and is listed on its own.
        when (e) {
            is CancellationException -> ApiFailure(Cancelled)
            is ClientRequestException -> {
                val status = e.response.status
                // Any non-2xx status reaches here because it is rethrown as ClientRequestException
                // above. 401 becomes UnauthorizedError; any other code is kept, e.g. 503 gives
                // HttpError(503).
                if (status == HttpStatusCode.Unauthorized) ApiFailure(UnauthorizedError)
                else ApiFailure(HttpError(status.value))
            }
            is ResponseException -> ApiFailure(HttpError(e.response.status.value))
            is SerializationException -> ApiFailure(SerializationError(e))
            is UnresolvedAddressException, is IOException -> ApiFailure(NetworkError)
            else -> ApiFailure(UnexpectedError(e))
        }
    }

    override suspend fun submitMissionReaction(request: MissionReactionRequest?): ApiResult<Unit, ApiError> =
        try {
            val endpoint = WildEndpoint.SubmitMissionReaction
            // Send request with endpoint descriptor
            val response = if (request is Labeled) {
                // Labeled requests are sent as multipart form data
                val builder = HttpRequestBuilder().apply {
                    method = HttpMethod.Post
                    setBody(MultiPartFormDataContent(formData { request.appendTo(this) }))
                    url {
                        takeFrom(baseUrl)
                        encodedPath += endpoint.path
                    }
                    // This replaces the Post set above, so the endpoint descriptor decides the
                    // method.
                    method = endpoint.method
                }
                requestSender.prepare(builder)
                // This is set after prepare, so the multipart content type replaces any content
                // type prepare set.
                builder.contentType(ContentType.MultiPart.FormData)
                httpClient.request(builder)
            } else {
                val builder = HttpRequestBuilder().apply {
                    url {
                        takeFrom(baseUrl)
                        encodedPath += endpoint.path
                    }
                    method = endpoint.method
                }
                requestSender.prepare(builder)
                // A null request is sent with no body.
                request?.let { builder.setBody(it) }
                httpClient.request(builder)
            }
            // Fail if the response is not successful
            if (!response.status.isSuccess()) throw ClientRequestException(response, "error")
            // Non-empty-body should be parsed
            if (response.hasNonEmptyBody())
                // A non-empty body must still decode as Unit; otherwise a 2xx call ends as
                // SerializationError.
                ApiSuccess(json.decodeFromString<Unit>(response.body<String>()))
            else
                ApiSuccess(Unit)
        } catch (e: Exception) {
            when (e) {
                is CancellationException -> ApiFailure(Cancelled)
                is ClientRequestException -> {
                    val status = e.response.status
                    if (status == HttpStatusCode.Unauthorized) ApiFailure(UnauthorizedError)
                    else ApiFailure(HttpError(status.value))
                }
                is ResponseException -> ApiFailure(HttpError(e.response.status.value))
                is SerializationException -> ApiFailure(SerializationError(e))
                is UnresolvedAddressException, is IOException -> ApiFailure(NetworkError)
                else -> ApiFailure(UnexpectedError(e))
            }
        }

}
