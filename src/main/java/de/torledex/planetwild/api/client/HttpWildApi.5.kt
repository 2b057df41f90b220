package de.torledex.planetwild.api.client

import failure.Cancelled
import failure.ClientStatusError
import failure.HttpError
import failure.NetworkError
import failure.SerializationError
import failure.UnexpectedError
import app.mission.MissionResponse
import app.notification.NotificationPreferencesResponse
import result.ApiError
import result.ApiResult
import result.ApiSuccess

import io.ktor.client.HttpClient
import io.ktor.client.plugins.ClientRequestException
import io.ktor.client.plugins.ResponseException
import io.ktor.client.request.request
import io.ktor.client.call.body
import io.ktor.http.HttpStatusCode
import io.ktor.http.encodedPath
import io.ktor.http.isSuccess
import io.ktor.http.takeFrom

import java.io.IOException
import java.nio.channels.UnresolvedAddressException
import java.util.concurrent.CancellationException

import kotlinx.serialization.SerializationException
import kotlinx.serialization.serializer

/**
 * HTTP [WildApi] implementation using [HttpClient].
 */
class HttpWildApi(
    private val httpClient: HttpClient,
    private val requestSender: AuthHeaders,
    override val baseUrl: String
) : InternalApi<WildEndpoint>(), WildApi {

    override suspend fun mission(): ApiResult<MissionResponse> = try {
        val response = httpClient.request {
            url {
                takeFrom(baseUrl)
                // Appends the endpoint path to any path already in baseUrl rather than replacing
                // it.
                encodedPath += WildEndpoint.Mission.path
            }
            method = WildEndpoint.Mission.method
            requestSender.applyTo(this)
        }
        // Every non-2xx status, 5xx included, is rethrown as ClientRequestException so the catch
        // maps it by status.
        if (!response.status.isSuccess()) {
            throw ClientRequestException(response, "error")
        }
        // An empty body is raised as SerializationException, so it is reported as
        // SerializationError before decoding is attempted.
        if (!response.hasNonEmptyBody()) {
            throw SerializationException("Unexpected empty response")
        }
        val body = response.body<String>()
        ApiSuccess(json.decodeFromString(json.serializersModule.serializer<MissionResponse>(), body))
    } catch (e: Exception) {
        // Order matters: ClientRequestException is a ResponseException, so it is tested first.
        // UnresolvedAddressException is not an IOException, so it is listed separately.
        // Cancellation is returned as Cancelled, not rethrown.
        when (e) {
            is CancellationException -> ApiError(Cancelled)
            is ClientRequestException -> {
                val status = e.response.status
                // Only a status equal to HttpStatusCode.s maps to ClientStatusError; any other
                // keeps its numeric code in HttpError.
                if (status == HttpStatusCode.s) ApiError(ClientStatusError) else ApiError(HttpError(status.value))
            }
            is ResponseException -> ApiError(HttpError(e.response.status.value))
            is SerializationException -> ApiError(SerializationError(e))
            is UnresolvedAddressException, is IOException -> ApiError(NetworkError)
            else -> ApiError(UnexpectedError(e))
        }
    }

    /**
     * Same request, status check and error mapping as mission(); only the endpoint and response
     * type differ.
     */
    override suspend fun notificationPreferences(): ApiResult<NotificationPreferencesResponse> = try {
        val response = httpClient.request {
            url {
                takeFrom(baseUrl)
                encodedPath += WildEndpoint.NotificationPreferences.path
            }
            method = WildEndpoint.NotificationPreferences.method
            requestSender.applyTo(this)
        }
        if (!response.status.isSuccess()) {
            throw ClientRequestException(response, "error")
        }
        if(!response.hasNonEmptyBody()) {
            throw SerializationException("Unexpected empty response")
        }
        val body = response.body<String>()
        ApiSuccess(json.decodeFromString(json.serializersModule.serializer<NotificationPreferencesResponse>(), body))
    } catch (e: Exception) {
        when (e) {
            is CancellationException -> ApiError(Cancelled)
            is ClientRequestException -> {
                val status = e.response.status
                if (status == HttpStatusCode.s) ApiError(ClientStatusError) else ApiError(HttpError(status.value))
            }
            is ResponseException -> ApiError(HttpError(e.response.status.value))
            is SerializationException -> ApiError(SerializationError(e))
            is UnresolvedAddressException, is IOException -> ApiError(NetworkError)
            else -> ApiError(UnexpectedError(e))
        }
    }
 }
