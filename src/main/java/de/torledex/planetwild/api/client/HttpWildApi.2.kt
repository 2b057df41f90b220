package de.torledex.planetwild.api.client

import failure.Cancelled
import failure.HttpFailure
import failure.NetworkFailure
import failure.SerializationFailure
import failure.Unauthorized
import failure.UnknownFailure
import result.ApiError
import result.ApiResult
import result.ApiSuccess
import app.labels.WildRequest
import user.SettingsPresenterProvider
import app.user.model.UpdateUserRequest
import app.user.model.UpdateUserResponse

import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.plugins.ClientRequestException
import io.ktor.client.plugins.ResponseException
import io.ktor.client.request.forms.formData
import io.ktor.client.request.forms.submitFormWithBinaryData
import io.ktor.client.request.request
import io.ktor.client.statement.HttpResponse
import io.ktor.http.ContentType
import io.ktor.http.HttpStatusCode
import io.ktor.http.contentType
import io.ktor.http.encodedPath
import io.ktor.http.isSuccess
import io.ktor.http.takeFrom
import io.ktor.util.reflect.typeInfo

import java.io.IOException
import java.nio.channels.UnresolvedAddressException
import java.util.concurrent.CancellationException

import kotlinx.serialization.SerializationException
import kotlinx.serialization.decodeFromString

/**
 * Calls the WildEndpoint user endpoints and turns every outcome into an ApiResult instead of
 * letting exceptions escape to callers.
 */
class HttpWildApi(
    private val httpClient: HttpClient,
    val baseUrl: String,
    private val requestSender: AuthHeaders
) : InternalApi<WildEndpoint>(), WildApi {

    override suspend fun user(): ApiResult<SettingsPresenterProvider> =
        try {
            val endpoint = WildEndpoint.User
            val response: HttpResponse = httpClient.request {
                url {
                    takeFrom(baseUrl)
                    // Appends to the base URL's path instead of replacing it. A base path /v1 and
                    // an endpoint path /user give /v1/user.
                    encodedPath += endpoint.path
                }
                method = endpoint.method
                requestSender.addHeaders(this)
            }
            // A non-2xx status is rethrown as ClientRequestException so the catch below maps it.
            // 401 becomes Unauthorized, any other status becomes HttpFailure with its code, for
            // example 503.
            if (!response.status.isSuccess()) throw ClientRequestException(response, "error")
            // An empty body becomes a SerializationFailure instead of being passed to the decoder.
            if (!response.hasNonEmptyBody()) throw SerializationException("Unexpected empty response")
            // The body is read as text and decoded with this class's json instance.
            ApiSuccess(json.decodeFromString<SettingsPresenterProvider>(response.body<String>()))
        } catch (e: Exception) {
            // Branch order matters: ClientRequestException is a ResponseException, so it must be
            // tested first or 401 would never map to Unauthorized. UnresolvedAddressException is
            // not an IOException, so it is listed on its own.
            when (e) {
                is CancellationException -> ApiError(Cancelled)
                is ClientRequestException -> {
                    val status = e.response.status
                    if (status == HttpStatusCode.Unauthorized) {
                        ApiError(Unauthorized)
                    } else {
                        ApiError(HttpFailure(status.value))
                    }
                }
                is ResponseException -> ApiError(HttpFailure(e.response.status.value))
                is SerializationException -> ApiError(SerializationFailure(e))
                is UnresolvedAddressException, is IOException -> ApiError(NetworkFailure)
                else -> ApiError(UnknownFailure(e))
            }
        }

    override suspend fun updateUser(request: UpdateUserRequest): ApiResult<UpdateUserResponse> =
        try {
            val endpoint = WildEndpoint.UpdateUser
            // Requests of this kind are sent as multipart form data
            val response: HttpResponse = if (request is WildRequest) {
                // WildRequest instances are sent as a multipart form built by FormDataBodyWriter.
                httpClient.submitFormWithBinaryData(formData(FormDataBodyWriter(request))) {
                    url {
                        takeFrom(baseUrl)
                        encodedPath += endpoint.path
                    }
                    method = endpoint.method
                    requestSender.addHeaders(this)
                    contentType(ContentType.Application.Json)
                }
            } else {
                httpClient.request {
                    url {
                        takeFrom(baseUrl)
                        encodedPath += endpoint.path
                    }
                    method = endpoint.method
                    requestSender.addHeaders(this)
                    // Without a request, the call is sent with no body.
                    if (request != null) {
                        body = request
                        bodyType = typeInfo<UpdateUserRequest>()
                    }
                }
            }
            if (!response.status.isSuccess()) throw ClientRequestException(response, "error")
            if (!response.hasNonEmptyBody()) throw SerializationException("Unexpected empty response")
            ApiSuccess(json.decodeFromString<UpdateUserResponse>(response.body<String>()))
        } catch (e: Exception) {
            when (e) {
                is CancellationException -> ApiError(Cancelled)
                is ClientRequestException -> {
                    val status = e.response.status
                    if (status == HttpStatusCode.Unauthorized) {
                        ApiError(Unauthorized)
                    } else {
                        ApiError(HttpFailure(status.value))
                    }
                }
                is ResponseException -> ApiError(HttpFailure(e.response.status.value))
                is SerializationException -> ApiError(SerializationFailure(e))
                is UnresolvedAddressException, is IOException -> ApiError(NetworkFailure)
                else -> ApiError(UnknownFailure(e))
            }
        }
}
