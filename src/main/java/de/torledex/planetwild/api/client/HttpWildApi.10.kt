package de.torledex.planetwild.api.client

import Y4.c0_2
import errors.Cancelled
import errors.ConnectionError
import errors.HttpError
import errors.NetworkError
import errors.SerializationError
import errors.SpecialStatusError
import errors.UnexpectedError
import api.model.payment.StripePaymentUpdateSessionResponse
import results.ApiError
import results.ApiResult
import results.ApiSuccess
import app.update.AppUpdateStatus

import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.plugins.ClientRequestException
import io.ktor.client.plugins.ResponseException
import io.ktor.client.request.request
import io.ktor.http.encodedPath
import io.ktor.http.isSuccess
import io.ktor.http.takeFrom

import java.io.IOException
import java.nio.channels.UnresolvedAddressException
import java.util.concurrent.CancellationException

import kotlinx.serialization.SerializationException
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.json.Json

internal class HttpWildApi(
    private val httpClient: HttpClient,
    val baseUrl: String,
    override val json: Json,
    private val requestSender: AuthHeaders,
) : InternalApi<WildEndpoint>(), WildApi {

    /**
     * This never throws an ordinary Exception. The result is either the decoded AppUpdateStatus or
     * a NetworkError, and cancellation also comes back as ApiError(Cancelled).
     */
    override suspend fun appUpdateStatus(): ApiResult<AppUpdateStatus, NetworkError> {
        return try {
            val endpoint = WildEndpoint.AppUpdateStatus
            val response = httpClient.request {
                url {
                    takeFrom(baseUrl)
                    // This appends the endpoint path to the path already in baseUrl instead of
                    // replacing it, so a base path prefix is kept.
                    encodedPath = encodedPath + endpoint.path
                }
                method = endpoint.method
                // Auth headers are added while the request is built, before it is sent.
                requestSender.applyTo(this)
            }

            if (!response.status.isSuccess()) {
                // Any non-2xx status is thrown here so that the catch below turns it into an
                // ApiError. ClientRequestException is a subtype of ResponseException, so its
                // branch must stay above the ResponseException one.
                throw ClientRequestException(response, "error")
            }

            // An empty body is reported as a SerializationError rather than passed to the decoder.
            if (!response.hasNonEmptyBody()) {
                throw SerializationException("Unexpected empty response")
            }

            ApiSuccess(json.decodeFromString<AppUpdateStatus>(response.body()))
        } catch (e: Exception) {
            // Maps the failure onto the API error types, most specific exception first
            when (e) {
                is CancellationException -> ApiError(Cancelled)
                is ClientRequestException -> {
                    val status = e.response.status
                    // One status, c0_2.s, maps to SpecialStatusError. Every other non-success
                    // status maps to HttpError with its numeric code.
                    if (status == c0_2.s) ApiError(SpecialStatusError) else ApiError(HttpError(status.value))
                }

                is ResponseException -> ApiError(HttpError(e.response.status.value))
                is SerializationException -> ApiError(SerializationError(e))
                is UnresolvedAddressException, is IOException -> ApiError(ConnectionError)
                else -> ApiError(UnexpectedError(e))
            }
        }
    }

    /**
     * This follows the same request and error-mapping steps as appUpdateStatus.
     */
    override suspend fun paymentUpdateSession(): ApiResult<StripePaymentUpdateSessionResponse, NetworkError> {
        return try {
            val endpoint = WildEndpoint.PaymentUpdateSession
            val response = httpClient.request {
                url {
                    takeFrom(baseUrl)
                    encodedPath = encodedPath + endpoint.path
                }
                method = endpoint.method
                requestSender.applyTo(this)
            }

            if (!response.status.isSuccess()) {
                throw ClientRequestException(response, "error")
            }

            if (!response.hasNonEmptyBody()) {
                throw SerializationException("Unexpected empty response")
            }

            ApiSuccess(json.decodeFromString<StripePaymentUpdateSessionResponse>(response.body()))
        } catch (e: Exception) {
            // Maps the failure onto the API error types, most specific exception first
            when (e) {
                is CancellationException -> ApiError(Cancelled)
                is ClientRequestException -> {
                    val status = e.response.status
                    if (status == c0_2.s) ApiError(SpecialStatusError) else ApiError(HttpError(status.value))
                }

                is ResponseException -> ApiError(HttpError(e.response.status.value))
                is SerializationException -> ApiError(SerializationError(e))
                is UnresolvedAddressException, is IOException -> ApiError(ConnectionError)
                else -> ApiError(UnexpectedError(e))
            }
        }
    }
}
