package de.torledex.planetwild.api.client

import api.model.payment.PaymentSessionResponse
import api.result.ApiError
import api.result.ApiResult
import api.result.ApiSuccess
import app.community.upload.MultipartVoteRequest
import app.community.vote.SubmitCommunityVoteRequest
import app.community.vote.SubmitCommunityVoteResponse
import app.errors.HttpError
import app.errors.NetworkError
import app.errors.NoConnection
import app.errors.SerializationError
import app.errors.Unauthorized
import app.errors.UnknownError
import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.plugins.ClientRequestException
import io.ktor.client.plugins.ResponseException
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.forms.MultiPartFormDataContent
import io.ktor.client.request.forms.formData
import io.ktor.client.request.setBody
import io.ktor.client.statement.HttpStatement
import io.ktor.http.ContentType
import io.ktor.http.HttpMethod
import io.ktor.http.HttpStatusCode
import io.ktor.http.contentType
import io.ktor.http.encodedPath
import io.ktor.http.isSuccess
import io.ktor.http.takeFrom
import kotlinx.serialization.SerializationException
import kotlinx.serialization.decodeFromString
import java.io.IOException
import java.nio.channels.UnresolvedAddressException
import java.util.concurrent.CancellationException

internal class HttpWildApi(
    private val httpClient: HttpClient,
    private val requestSender: AuthHeaders,
) : InternalApi<WildEndpoint>(), WildApi {

    override suspend fun paymentSession(): ApiResult<PaymentSessionResponse> {
        return try {
            val endpoint = WildEndpoint.PaymentSession
            val builder = HttpRequestBuilder()
            builder.url {
                takeFrom(getBaseUrl())
                encodedPath += endpoint.path
            }
            builder.method = endpoint.method
            requestSender.addHeaders(builder)
            val response = HttpStatement(builder, httpClient).execute()
            if (!response.status.isSuccess()) {
                // Any non-2xx status is thrown as ClientRequestException, so toApiError maps 401
                // to Unauthorized and any other status to HttpError with its code.
                throw ClientRequestException(response, "error")
            }
            // An empty body is reported as a SerializationError rather than handed to the decoder.
            if (!hasContent(response)) {
                throw SerializationException("Unexpected empty response")
            }
            // The body is read as text and decoded with the shared json instance.
            ApiSuccess(json.decodeFromString<PaymentSessionResponse>(response.body<String>()))
        } catch (e: Exception) {
            e.toApiError()
        }
    }

    override suspend fun submitCommunityVote(body: SubmitCommunityVoteRequest?): ApiResult<SubmitCommunityVoteResponse> {
        return try {
            val endpoint = WildEndpoint.SubmitCommunityVote
            // Only MultipartVoteRequest bodies are sent as form data. Other bodies, or null, take
            // the plain path.
            val response = if (body is MultipartVoteRequest) {
                // Multipart requests are sent as form data instead of a serialized body
                val parts = formData { body.appendTo(this) }
                val builder = HttpRequestBuilder()
                builder.method = HttpMethod.Post
                builder.setBody(MultiPartFormDataContent(parts))
                builder.url {
                    takeFrom(getBaseUrl())
                    encodedPath += endpoint.path
                }
                // This replaces the Post set above, so the endpoint's method is the one sent.
                builder.method = endpoint.method
                requestSender.addHeaders(builder)
                builder.contentType(ContentType.MultiPart.FormData)
                HttpStatement(builder, httpClient).execute()
            } else {
                val builder = HttpRequestBuilder()
                builder.url {
                    takeFrom(getBaseUrl())
                    encodedPath += endpoint.path
                }
                builder.method = endpoint.method
                requestSender.addHeaders(builder)
                // A null body sends the request with no body at all.
                if (body != null) {
                    builder.setBody(body)
                }
                HttpStatement(builder, httpClient).execute()
            }
            if (!response.status.isSuccess()) {
                // Same status handling as paymentSession: 401 becomes Unauthorized, other failures
                // HttpError.
                throw ClientRequestException(response, "error")
            }
            // A success status with no body is still treated as a failure, because a response
            // object is required.
            if (!hasContent(response)) {
                throw SerializationException("Unexpected empty response")
            }
            ApiSuccess(json.decodeFromString<SubmitCommunityVoteResponse>(response.body<String>()))
        } catch (e: Exception) {
            e.toApiError()
        }
    }

    /**
     * Branch order matters: ClientRequestException is a ResponseException, so it must be tested
     * first or a 401 would become a plain HttpError. UnresolvedAddressException is not an
     * IOException, so it is listed separately to still map to NoConnection.
     */
    private fun <T> Exception.toApiError(): ApiResult<T> {
        return when (this) {
            is CancellationException -> ApiError(NetworkError)
            is ClientRequestException -> if (response.status == HttpStatusCode.Unauthorized) ApiError(Unauthorized) else ApiError(HttpError(response.status.value))
            is ResponseException -> ApiError(HttpError(response.status.value))
            is SerializationException -> ApiError(SerializationError(this))
            is UnresolvedAddressException,
            is IOException -> ApiError(NoConnection)
            else -> ApiError(UnknownError(this))
        }
    }
}
