package de.torledex.planetwild.api.client

import contract.ClientFailure
import contract.DecodeFailure
import contract.NetworkError
import contract.NoConnection
import contract.Unauthorized
import contract.UnknownFailure
import contract.WildError
import multipart.MultipartBody
import app.notification.SubmitNotificationPreferencesRequest
import app.notification.SubmitNotificationPreferencesResponse
import app.user.model.DefaultProfilePictureResponse
import result.ApiError
import result.ApiResult
import result.ApiSuccess

import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.plugins.ClientRequestException
import io.ktor.client.plugins.ResponseException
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

import kotlinx.coroutines.CancellationException
import kotlinx.serialization.SerializationException
import kotlinx.serialization.json.Json

import java.io.IOException
import java.nio.channels.UnresolvedAddressException

/**
 * Calls WildEndpoint routes against baseUrl, authorizing each request through requestSender.
 */
class HttpWildApi(
    override val httpClient: HttpClient,
    override val baseUrl: String,
    override val json: Json,
    override val requestSender: AuthenticatedRequestSender
) : BaseWildApi<WildEndpoint>(), WildApi {

    override suspend fun defaultProfilePicture(): ApiResult<DefaultProfilePictureResponse, WildError> = try {
        val endpoint = WildEndpoint.DefaultProfilePicture
        val response = httpClient.request {
            url {
                takeFrom(baseUrl)
                // Appends to any path already in baseUrl instead of replacing it.
                encodedPath += endpoint.path
            }
            method = endpoint.method
            requestSender.authorize(this)
        }
        // Any non-2xx status is rethrown as ClientRequestException so the catch maps it: 401
        // becomes Unauthorized, every other code (5xx included) becomes ClientFailure with that
        // status value.
        if (!response.status.isSuccess()) throw ClientRequestException(response, "error")
        // An empty body is reported as DecodeFailure instead of being passed to the decoder.
        if (!hasContent(response)) throw SerializationException("Unexpected empty response")
        // The body is read as a String and decoded with the injected json, so its configuration
        // decides decoding.
        ApiSuccess(json.decodeFromString<DefaultProfilePictureResponse>(response.body<String>()))
    } catch (e: Exception) {
        // Every failure is returned as ApiError; this method does not throw to the caller.
        e.toWildError()
    }

    override suspend fun submitNotificationPreferences(
        request: SubmitNotificationPreferencesRequest
    ): ApiResult<SubmitNotificationPreferencesResponse, WildError> = try {
        val endpoint = WildEndpoint.SubmitNotificationPreferences
        // Multipart requests are sent as form data, all others as a serialized body.
        val response = if (request is MultipartBody) {
            // appendTo writes the request's own parts into the form.
            httpClient.submitFormWithBinaryData(formData { request.appendTo(this) }) {
                url {
                    takeFrom(baseUrl)
                    encodedPath += endpoint.path
                }
                method = endpoint.method
                requestSender.authorize(this)
                contentType(ContentType.MultiPart.FormData)
            }
        } else {
            httpClient.request {
                url {
                    takeFrom(baseUrl)
                    encodedPath += endpoint.path
                }
                method = endpoint.method
                requestSender.authorize(this)
                setBody(request)
            }
        }
        if (!response.status.isSuccess()) throw ClientRequestException(response, "error")
        if (!hasContent(response)) throw SerializationException("Unexpected empty response")
        ApiSuccess(json.decodeFromString<SubmitNotificationPreferencesResponse>(response.body<String>()))
    } catch (e: Exception) {
        e.toWildError()
    }

    // --- helpers ---

    private fun Exception.toWildError(): ApiError<WildError> = ApiError(
        when (this) {
            is CancellationException -> NetworkError
            is ClientRequestException ->
                if (response.status == HttpStatusCode.Unauthorized) Unauthorized
                else ClientFailure(response.status.value)
            is ResponseException -> ClientFailure(response.status.value)
            is SerializationException -> DecodeFailure(this)
            else -> if (this is UnresolvedAddressException || this is IOException)
                // UnresolvedAddressException is an IllegalArgumentException, not an IOException,
                // so it is checked by name to also count as NoConnection.
                NoConnection
            else UnknownFailure(this)
        }
    )
}
