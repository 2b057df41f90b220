package de.torledex.planetwild.api.client

import de.torledex.planetwild.api.model.feed.UpdateCardActionRequest
import errors.NetworkError
import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.plugins.ClientRequestException
import io.ktor.client.plugins.ResponseException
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
import kotlinx.coroutines.CancellationException
import kotlinx.serialization.SerializationException
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.json.Json
import app.labels.Labeled
import results.ApiResult
import sync.SyncResponse
import java.io.IOException
import java.nio.channels.UnresolvedAddressException

/**
 * Calls WildApi endpoints under baseUrl and returns every outcome, failures included, as an
 * ApiResult instead of throwing.
 */
class HttpWildApi(
    private val httpClient: HttpClient,
    val baseUrl: String,
    override val json: Json,
    private val auth: AuthHeaders,
) : ApiBase<WildEndpoint>(), WildApi {

    override suspend fun giftPaymentSession(): ApiResult<SyncResponse, NetworkError> {
        val endpoint = WildEndpoint.GiftPaymentSession
        return try {
            val response = httpClient.request {
                url {
                    takeFrom(baseUrl)
                    // Appending keeps any path already in baseUrl and adds the endpoint path after
                    // it, without further encoding.
                    encodedPath += endpoint.path
                }
                method = endpoint.method
                auth.resolveAuthHeader(this)
            }
            if (!response.status.isSuccess()) {
                // Every non-2xx status, not only 4xx, is rethrown here so the catch below maps it:
                // 401 becomes Unauthorized, and for example 500 becomes Http(500).
                throw ClientRequestException(response, "error")
            }
            // A SyncResponse is required, so an empty body is reported as a Serialization error
            // rather than a success.
            if (!hasNonEmptyBody(response)) {
                throw SerializationException("Unexpected empty response")
            }
            val body = response.body<String>()
            ApiResult.ApiSuccess(json.decodeFromString<SyncResponse>(body))
        } catch (e: Exception) {
            // ClientRequestException is a ResponseException, so its branch must stay above the
            // general ResponseException one or 401 would never map to Unauthorized.
            when (e) {
                is CancellationException -> ApiResult.ApiError(NetworkError.Cancelled)
                is ClientRequestException -> {
                    val status = e.response.status
                    if (status == HttpStatusCode.Unauthorized) {
                        ApiResult.ApiError(NetworkError.Unauthorized)
                    } else {
                        ApiResult.ApiError(NetworkError.Http(status.value))
                    }
                }
                is ResponseException -> ApiResult.ApiError(NetworkError.Http(e.response.status.value))
                is SerializationException -> ApiResult.ApiError(NetworkError.Serialization(e))
                is UnresolvedAddressException, is IOException -> ApiResult.ApiError(NetworkError.Offline)
                else -> ApiResult.ApiError(NetworkError.Unknown(e))
            }
        }
    }

    override suspend fun performUpdateCardAction(
        request: UpdateCardActionRequest,
    ): ApiResult<Unit, NetworkError> {
        val endpoint = WildEndpoint.UpdateCardAction
        return try {
            // Labeled requests are sent as multipart form data, all others as a serialized body.
            val response = if (request is Labeled) {
                val parts = formData {
                    append("label", request.label)
                }
                httpClient.request {
                    method = HttpMethod.Post
                    setBody(MultiPartFormDataContent(parts))
                    url {
                        takeFrom(baseUrl)
                        encodedPath += endpoint.path
                    }
                    method = endpoint.method
                    auth.resolveAuthHeader(this)
                    contentType(ContentType.MultiPart.FormData)
                }
            } else {
                httpClient.request {
                    url {
                        takeFrom(baseUrl)
                        encodedPath += endpoint.path
                    }
                    method = endpoint.method
                    auth.resolveAuthHeader(this)
                    setBody(request)
                }
            }
            if (!response.status.isSuccess()) {
                throw ClientRequestException(response, "error")
            }
            // This endpoint returns no data, so an empty success body counts as success.
            if (!hasNonEmptyBody(response)) {
                return ApiResult.ApiSuccess(Unit)
            }
            val body = response.body<String>()
            // A non-empty body must still decode as Unit, otherwise it ends up as a Serialization
            // error.
            ApiResult.ApiSuccess(json.decodeFromString<Unit>(body))
        } catch (e: Exception) {
            when (e) {
                is CancellationException -> ApiResult.ApiError(NetworkError.Cancelled)
                is ClientRequestException -> {
                    val status = e.response.status
                    if (status == HttpStatusCode.Unauthorized) {
                        ApiResult.ApiError(NetworkError.Unauthorized)
                    } else {
                        ApiResult.ApiError(NetworkError.Http(status.value))
                    }
                }
                is ResponseException -> ApiResult.ApiError(NetworkError.Http(e.response.status.value))
                is SerializationException -> ApiResult.ApiError(NetworkError.Serialization(e))
                is UnresolvedAddressException, is IOException -> ApiResult.ApiError(NetworkError.Offline)
                else -> ApiResult.ApiError(NetworkError.Unknown(e))
            }
        }
    }
}
