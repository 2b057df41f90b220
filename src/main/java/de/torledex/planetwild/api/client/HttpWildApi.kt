package de.torledex.planetwild.api.client

import app.community.vote.CommunityVoteResponse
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
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.json.Json
import network.Cancelled
import network.HttpError
import network.NetworkError
import network.NoConnection
import network.SerializationError
import network.Unauthorized
import network.UnexpectedError
import app.user.model.ProfilePicture
import app.notification.SubmitNotificationPreferencesResponse
import result.ApiResult
import result.Failure
import result.Success
import java.io.IOException
import java.nio.channels.UnresolvedAddressException

/**
 * Each call maps every outcome, failure included, to an ApiResult, so callers never need their own
 * try/catch.
 */
class HttpWildApi(
    private val httpClient: HttpClient,
    private val baseUrl: String,
    private val json: Json,
    private val authHeaders: AuthHeaders,
) : InternalApi<WildEndpoint>(httpClient, baseUrl, json, authHeaders), WildApi {

    override suspend fun communityVote(): ApiResult<CommunityVoteResponse, NetworkError> {
        val endpoint = WildEndpoint.CommunityVote
        return try {
            val response = httpClient.request {
                url {
                    takeFrom(getBaseUrl())
                    encodedPath += endpoint.path
                }
                method = endpoint.method
                authHeaders.applyTo(this)
            }
            if (!response.status.isSuccess()) {
                // Any non-2xx status, server errors included, is rethrown as
                // ClientRequestException so that the catch below maps it to Unauthorized or
                // HttpError.
                throw ClientRequestException(response, "error")
            }
            if (!hasContent(response)) {
                // An empty body becomes a SerializationError rather than being passed to the
                // decoder.
                throw SerializationException("Unexpected empty response")
            }
            val format = getJson()
            // The body is read as text and decoded with the injected Json, so the response type
            // follows that instance's settings.
            val text = response.body<String>()
            Success(format.decodeFromString<CommunityVoteResponse>(text))
        } catch (e: Exception) {
            // ClientRequestException must stay above ResponseException because it is a subtype;
            // reordering would send 401 to HttpError instead of Unauthorized.
            when (e) {
                is CancellationException -> Failure(Cancelled)
                is ClientRequestException -> {
                    val status = e.response.status
                    if (status == HttpStatusCode.Unauthorized) Failure(Unauthorized) else Failure(HttpError(status.value))
                }
                is ResponseException -> Failure(HttpError(e.response.status.value))
                is SerializationException -> Failure(SerializationError(e))
                is UnresolvedAddressException, is IOException -> Failure(NoConnection)
                else -> Failure(UnexpectedError(e))
            }
        }
    }

    override suspend fun uploadProfilePicture(
        profilePicture: ProfilePicture?,
    ): ApiResult<SubmitNotificationPreferencesResponse, NetworkError> {
        val endpoint = WildEndpoint.UploadProfilePicture
        return try {
            // A null picture still calls the endpoint, but with no body.
            val response = if (profilePicture != null) {
                // The picture is sent as multipart form data.
                httpClient.submitFormWithBinaryData(
                    formData {
                        // The picture bytes go in a single multipart part named "file".
                        append("file", profilePicture.bytes)
                    },
                ) {
                    url {
                        takeFrom(getBaseUrl())
                        encodedPath += endpoint.path
                    }
                    method = endpoint.method
                    authHeaders.applyTo(this)
                    contentType(ContentType.MultiPart.FormData)
                }
            } else {
                httpClient.request {
                    url {
                        takeFrom(getBaseUrl())
                        encodedPath += endpoint.path
                    }
                    method = endpoint.method
                    authHeaders.applyTo(this)
                    if (profilePicture != null) {
                        setBody(profilePicture)
                    }
                }
            }
            // The response is checked and mapped the same way as in communityVote.
            if (!response.status.isSuccess()) {
                throw ClientRequestException(response, "error")
            }
            if (!hasContent(response)) {
                throw SerializationException("Unexpected empty response")
            }
            val format = getJson()
            val text = response.body<String>()
            Success(format.decodeFromString<SubmitNotificationPreferencesResponse>(text))
        } catch (e: Exception) {
            when (e) {
                is CancellationException -> Failure(Cancelled)
                is ClientRequestException -> {
                    val status = e.response.status
                    if (status == HttpStatusCode.Unauthorized) Failure(Unauthorized) else Failure(HttpError(status.value))
                }
                is ResponseException -> Failure(HttpError(e.response.status.value))
                is SerializationException -> Failure(SerializationError(e))
                is UnresolvedAddressException, is IOException -> Failure(NoConnection)
                else -> Failure(UnexpectedError(e))
            }
        }
    }

    override fun getBaseUrl(): String = baseUrl

    override fun getJson(): Json = json
}
