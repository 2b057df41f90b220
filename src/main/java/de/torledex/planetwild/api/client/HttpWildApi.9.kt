package de.torledex.planetwild.api.client

import errors.ApiError
import errors.Cancelled
import errors.HttpError
import errors.NetworkError
import errors.SerializationError
import errors.Unauthorized
import errors.UnknownError
import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.plugins.ClientRequestException
import io.ktor.client.plugins.ResponseException
import io.ktor.client.request.forms.MultiPartFormDataContent
import io.ktor.client.request.forms.formData
import io.ktor.client.request.forms.submitFormWithBinaryData
import io.ktor.client.request.request
import io.ktor.client.request.setBody
import io.ktor.http.ContentType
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
import kotlinx.serialization.serializer
import multipart.MultipartBody
import onboarding.OnboardingChecklistUpdate
import results.ApiFailure
import results.ApiResult
import results.ApiSuccess

class HttpWildApi(
    private val httpClient: HttpClient,
    val baseUrl: String,
    val json: Json,
    private val authenticator: RequestAuthenticator
) : BaseHttpApi<WildEndpoint>(), WildApi {

    override suspend fun updateOnboardingChecklist(request: OnboardingChecklistUpdate): ApiResult<Unit, ApiError> {
        val endpoint = WildEndpoint.UpdateOnboardingChecklist
        return try {
            // Multipart bodies are sent as form data, anything else as a serialized body.
            val response = if ((request as Any) is MultipartBody) {
                httpClient.submitFormWithBinaryData(
                    formData { (request as MultipartBody).appendTo(this) }
                ) {
                    url {
                        takeFrom(baseUrl)
                        // The endpoint path is appended to whatever path the base URL already has,
                        // and it is appended without re-encoding.
                        encodedPath += endpoint.path
                    }
                    method = endpoint.method
                    // Authentication is applied to the request builder before it is sent, so both
                    // branches carry the same credentials.
                    authenticator.authenticate(this)
                    contentType(ContentType.MultiPart.FormData)
                }
            } else {
                httpClient.request {
                    url {
                        takeFrom(baseUrl)
                        encodedPath += endpoint.path
                    }
                    method = endpoint.method
                    authenticator.authenticate(this)
                    if (request != null) {
                        setBody(request)
                    }
                }
            }

            if (!response.status.isSuccess()) {
                // Every non-2xx status, 5xx included, is rethrown as ClientRequestException so the
                // catch block below does all the mapping. A 500, for example, becomes
                // HttpError(500).
                throw ClientRequestException(response, "error")
            }

            // An empty response body counts as success without decoding.
            if (!hasResponseBody(response)) {
                return ApiSuccess(Unit)
            }

            // The body is read as text and must decode as Unit. Any other non-empty content raises
            // SerializationException and surfaces as SerializationError.
            val responseText = response.body<String>()
            ApiSuccess(
                json.decodeFromString(
                    json.serializersModule.serializer<Unit>(),
                    responseText
                )
            )
        } catch (exception: Exception) {
            // Order matters here. Cancellation is matched first so it is never reported as a
            // network or unknown error. ClientRequestException must come before its supertype
            // ResponseException, or 401 would never map to Unauthorized.
            when (exception) {
                is CancellationException -> ApiFailure(Cancelled)
                is ClientRequestException -> {
                    val status = exception.response.status
                    // Only 401 gets a dedicated error. Every other status keeps its numeric code.
                    if (status == HttpStatusCode.Unauthorized) {
                        ApiFailure(Unauthorized)
                    } else {
                        ApiFailure(HttpError(status.value))
                    }
                }
                is ResponseException -> ApiFailure(HttpError(exception.response.status.value))
                is SerializationException -> ApiFailure(SerializationError(exception))
                is UnresolvedAddressException, is IOException -> ApiFailure(NetworkError)
                else -> ApiFailure(UnknownError(exception))
            }
        }
    }

    override suspend fun deleteAccount(): ApiResult<Unit, ApiError> {
        val endpoint = WildEndpoint.DeleteUser
        return try {
            // No body is sent. Only the endpoint method, URL and authentication define this call.
            val response = httpClient.request {
                url {
                    takeFrom(baseUrl)
                    encodedPath += endpoint.path
                }
                method = endpoint.method
                authenticator.authenticate(this)
            }

            if (!response.status.isSuccess()) {
                throw ClientRequestException(response, "error")
            }

            // An empty response body counts as success without decoding.
            if (!hasResponseBody(response)) {
                return ApiSuccess(Unit)
            }

            val responseText = response.body<String>()
            ApiSuccess(
                json.decodeFromString(
                    json.serializersModule.serializer<Unit>(),
                    responseText
                )
            )
        } catch (exception: Exception) {
            when (exception) {
                is CancellationException -> ApiFailure(Cancelled)
                is ClientRequestException -> {
                    val status = exception.response.status
                    if (status == HttpStatusCode.Unauthorized) {
                        ApiFailure(Unauthorized)
                    } else {
                        ApiFailure(HttpError(status.value))
                    }
                }
                is ResponseException -> ApiFailure(HttpError(exception.response.status.value))
                is SerializationException -> ApiFailure(SerializationError(exception))
                is UnresolvedAddressException, is IOException -> ApiFailure(NetworkError)
                else -> ApiFailure(UnknownError(exception))
            }
        }
    }
}
