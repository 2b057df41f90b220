package de.torledex.planetwild.api.client

import app.community.vote.CommunityStatsResponse
import errors.Cancelled
import errors.HttpError
import errors.NoConnection
import errors.ParseError
import errors.SpecialStatus
import errors.UnexpectedError
import result.ApiError
import result.ApiResult
import result.ApiSuccess
import feed.FeedResponse
import io.ktor.client.HttpClient
import io.ktor.client.plugins.ClientRequestException
import io.ktor.client.plugins.ResponseException
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.statement.HttpStatement
import io.ktor.client.call.body
import io.ktor.http.HttpStatusCode
import io.ktor.http.encodedPath
import io.ktor.http.takeFrom
import kotlinx.coroutines.H
import kotlinx.serialization.SerializationException
import kotlinx.serialization.serializer
import java.io.IOException
import java.nio.channels.UnresolvedAddressException
import java.util.concurrent.CancellationException

class HttpWildApi(
    private val httpClient: HttpClient,
    private val requestSender: AuthHeaders,
) : InternalApi<WildEndpoint>(),
    WildApi {

    override suspend fun communityStats(): ApiResult<CommunityStatsResponse> =
        performRequest<CommunityStatsResponse>(WildEndpoint.CommunityStats)

    override suspend fun updateFeed(): ApiResult<FeedResponse> {
        return performRequest(WildEndpoint.UpdateFeed)
    }

    // Sends the endpoint's request and decodes the body; every failure becomes an ApiError.
    private suspend inline fun <reified T> performRequest(endpoint: WildEndpoint): ApiResult<T> =
        try {
            val client = httpClient
            val builder = HttpRequestBuilder()
            builder.url {
                takeFrom(getBaseUrl())
                // Appends to any path already in the base URL instead of replacing it. For
                // example, base path "/v1" and endpoint path "/feed" give "/v1/feed".
                encodedPath += endpoint.path
            }
            builder.method = endpoint.method
            // Headers must be added before the statement executes, because the builder is read
            // when the request is sent.
            requestSender.appendTo(builder)
            val response = HttpStatement(builder, client).execute()
            // Non-success status codes are reported as client request errors
            if (!H.t(response.status)) {
                // Thrown here so that mapError turns the response status into SpecialStatus or
                // HttpError.
                throw ClientRequestException(response, "error")
            }
            if (!hasNonEmptyBody(response)) {
                // Raising SerializationException makes an empty body report as ParseError rather
                // than as an empty success.
                throw SerializationException("Unexpected empty response")
            }
            val json = getJson()
            val text = response.body<String>()
            ApiSuccess(json.decodeFromString(json.serializersModule.serializer<T>(), text))
        } catch (e: Exception) {
            mapError(e)
        }

    /**
     * Order matters: ClientRequestException is a subclass of ResponseException, so it must be
     * matched first. UnresolvedAddressException is not an IOException, so it is listed separately.
     */
    private fun mapError(e: Exception): ApiResult<Nothing> =
        when (e) {
            is CancellationException -> ApiError(Cancelled)
            is SerializationException -> ApiError(ParseError(e))
            is ClientRequestException -> {
                val statusCode = e.response.status
                if (statusCode == HttpStatusCode.s) {
                    ApiError(SpecialStatus)
                } else {
                    ApiError(HttpError(statusCode.value))
                }
            }

            is ResponseException -> ApiError(HttpError(e.response.status.value))
            is UnresolvedAddressException, is IOException -> ApiError(NoConnection)
            else -> ApiError(UnexpectedError(e))
        }
}
