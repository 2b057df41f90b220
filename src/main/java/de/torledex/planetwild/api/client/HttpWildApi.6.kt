package de.torledex.planetwild.api.client

import api.model.payment.CheckoutSessionRequest
import api.model.payment.CreateSubscriptionCheckoutSessionResponse
import api.model.payment.StripeBillingPortalResponse
import checkout.StripeCheckoutDeviceSheetSessionRequest
import failure.ApiFailure
import failure.Cancelled
import failure.HttpFailure
import failure.NetworkError
import failure.SerializationFailure
import failure.Unauthorized
import failure.UnknownFailure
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
import kotlinx.serialization.SerializationException
import kotlinx.serialization.decodeFromString
import result.ApiError
import result.ApiResult
import result.ApiSuccess
import java.nio.channels.UnresolvedAddressException
import java.util.concurrent.CancellationException

class HttpWildApi(
    private val baseUrl3: String,
    private val httpClient: HttpClient,
    private val requestSender: AuthHeaders
) : WildApi, InternalApi<WildEndpoint>() {

    private val json3 = WildJson.value

    override suspend fun billingPortal(): ApiResult<StripeBillingPortalResponse, ApiFailure> {
        return try {
            val endpoint = WildEndpoint.BillingPortal
            val httpResponse = httpClient.request {
                url {
                    takeFrom(baseUrl3)
                    encodedPath += endpoint.path
                }
                method = endpoint.method
                requestSender.addHeaders(this)
            }
            if (!httpResponse.status.isSuccess()) {
                // Every non-2xx status, including 5xx, is thrown as ClientRequestException so that
                // failureResult maps it by status code, with 401 becoming Unauthorized.
                throw ClientRequestException(httpResponse, "error")
            }
            // An empty 2xx body is thrown as SerializationException, so the caller gets a
            // SerializationFailure.
            if (!hasNonEmptyBody(httpResponse)) throw SerializationException("Unexpected empty response")
            // The body is read as text and decoded with WildJson, so that JSON configuration
            // applies to the response.
            val text = httpResponse.body<String>()
            val parsed: StripeBillingPortalResponse = json3.decodeFromString(text)
            ApiSuccess(parsed)
        } catch (e: Exception) {
            // Any Exception from sending, the status check or decoding becomes an ApiError and is
            // not rethrown.
            failureResult(e)
        }
    }

    override suspend fun createSubscriptionCheckoutSession(
        request: CheckoutSessionRequest?
    ): ApiResult<CreateSubscriptionCheckoutSessionResponse, ApiFailure> {
        return try {
            val endpoint = WildEndpoint.CreateSubscriptionCheckout

            // Device sheet checkout requests are sent as multipart form data, all others as a plain body.
            val httpResponse = if (request is StripeCheckoutDeviceSheetSessionRequest) {
                val multipartBody = formData {
                    MultipartBodyMapper.map(request = request, builder = this)
                }

                httpClient.submitFormWithBinaryData(formData = multipartBody) {
                    url {
                        takeFrom(baseUrl3)
                        encodedPath += endpoint.path
                    }
                    method = endpoint.method
                    requestSender.addHeaders(this)
                    contentType(ContentType.Application.FormUrlEncoded)
                }
            } else {
                httpClient.request {
                    url {
                        takeFrom(baseUrl3)
                        encodedPath += endpoint.path
                    }
                    method = endpoint.method
                    requestSender.addHeaders(this)
                    // A null request sends no body.
                    if (request != null) {
                        setBody(request)
                    }
                }
            }

            if (!httpResponse.status.isSuccess()) {
                throw ClientRequestException(httpResponse, "error")
            }

            // An empty 2xx body is thrown as SerializationException, so the caller gets a
            // SerializationFailure.
            if (!hasNonEmptyBody(httpResponse)) throw SerializationException("Unexpected empty response")

            val text = httpResponse.body<String>()
            val parsed: CreateSubscriptionCheckoutSessionResponse =
                json3.decodeFromString(text)
            ApiSuccess(parsed)
        } catch (e: Exception) {
            failureResult(e)
        }
    }


    private fun failureResult(e: Exception): ApiError<ApiFailure> {
        // On the JVM this is the coroutine CancellationException. It is checked before every other
        // case and becomes ApiError(Cancelled).
        val cancellationException = e as? CancellationException

        // ClientRequestException extends ResponseException, so it must stay above that branch or
        // Unauthorized would never be produced.
        return if (cancellationException != null) ApiError(Cancelled) else when (e) {
            is ClientRequestException -> {
                val httpStatusCode = e.response.status

                if (httpStatusCode == HttpStatusCode.Unauthorized) {
                    ApiError(Unauthorized)
                } else {
                    ApiError(HttpFailure(httpStatusCode.value))
                }
            }

            is ResponseException -> {
                val httpStatusCode = e.response.status

                val apiError = HttpFailure(httpStatusCode.value)

                ApiError(apiError)
            }

            is SerializationException -> {
                val apiError = SerializationFailure(e)
                ApiError(apiError)
            }

            is UnresolvedAddressException, is java.io.IOException -> {
                // UnresolvedAddressException extends IllegalArgumentException, not IOException, so
                // it has to be listed on its own to count as a NetworkError.
                ApiError(NetworkError)
            }

            else -> {
                ApiError(UnknownFailure(e))
            }
        }
    }

}
