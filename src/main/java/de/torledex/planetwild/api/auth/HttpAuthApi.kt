/*
 * Implements the authentication API over a Ktor HttpClient by turning each typed request into an
 * HTTP call and each outcome into an ApiResult. Every endpoint method except signOut delegates to
 * send, which builds the URL from baseUrl plus the endpoint path, adds headers from
 * requestExecutor, sends the request and decodes the body with the shared Json instance. Error
 * statuses and empty bodies are raised as exceptions inside the try block. failureOf then maps
 * every caught exception to a typed AuthError, so callers get a Failure result instead of an
 * exception.
 */
package de.torledex.planetwild.api.auth

import api.model.auth.AuthSessionStatusRequest
import api.model.auth.AuthSessionStatusResponse
import api.model.auth.GoogleAuthRequest
import api.model.auth.GoogleAuthResponse
import api.model.auth.RenewTokensRequest
import api.model.auth.RenewTokensResponse
import api.model.auth.SignInRequest
import api.model.auth.SignInResponse
import api.model.auth.SignUpRequest
import api.model.auth.SignUpResponse
import api.model.auth.ValidateCodeRequest
import api.model.auth.ValidateCodeResponse
import de.torledex.planetwild.api.client.AuthHeaders
import de.torledex.planetwild.api.client.InternalApi
import de.torledex.planetwild.api.client.RequestDescriptor
import de.torledex.planetwild.api.client.PartFormWriter
import de.torledex.planetwild.api.model.ApiError as Failure
import de.torledex.planetwild.api.model.ApiResult
import de.torledex.planetwild.api.model.ApiSuccess as Success
import de.torledex.planetwild.api.model.error.Cancelled
import de.torledex.planetwild.api.model.error.Failure as AuthError
import de.torledex.planetwild.api.model.error.HttpFailure as HttpError
import de.torledex.planetwild.api.model.error.NetworkError
import de.torledex.planetwild.api.model.error.SerializationError
import de.torledex.planetwild.api.model.error.Unauthorized
import de.torledex.planetwild.api.model.error.UnknownError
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
import kotlinx.serialization.serializer
import app.labels.Labeled
import java.io.IOException
import java.nio.channels.UnresolvedAddressException

/**
 * The client, base URL, Json and header source are passed to InternalApi and also kept here,
 * because send and signOut use them directly.
 */
class HttpAuthApi(
    private val httpClient: HttpClient,
    override val baseUrl: String,
    override val json: Json,
    private val requestExecutor: AuthHeaders,
) : InternalApi<AuthEndpoint>(httpClient, baseUrl, json,
    requestExecutor
), AuthApi {

    // Sends the request as multipart form data or as a serialized body and decodes the response.
    private suspend inline fun <reified TRequest, reified TResponse> send(
        endpoint: RequestDescriptor,
        request: TRequest,
    ): ApiResult<TResponse, AuthError> =
        try {
            // Labeled requests are written part by part through PartFormWriter as multipart form
            // data; any other request goes out through setBody.
            val response = if (request is Labeled<*>)
                httpClient.submitFormWithBinaryData(formData(PartFormWriter(request))) {
                    url {
                        takeFrom(baseUrl)
                        // The endpoint path is joined to the base URL's path by plain string
                        // concatenation, with no separator added: a base path "/api" and an
                        // endpoint path "/sign-in" give "/api/sign-in".
                        encodedPath += endpoint.path
                    }
                    method = endpoint.method
                    requestExecutor.addHeaders(this)
                    contentType(ContentType.MultiPart.FormData)
                }
            else
                httpClient.request {
                    url {
                        takeFrom(baseUrl)
                        encodedPath += endpoint.path
                    }
                    method = endpoint.method
                    requestExecutor.addHeaders(this)
                    // A null request sends no body at all.
                    if (request != null) setBody(request)
                }
            // Every status outside 2xx, including 5xx, is rethrown as ClientRequestException so
            // that failureOf handles it in one place: 401 becomes Unauthorized and 500 becomes
            // HttpError(500).
            if (!response.status.isSuccess()) throw ClientRequestException(response, "error")
            // Here an empty body is reported as a SerializationError, whereas signOut accepts it
            // as success.
            if (!response.hasNonEmptyBody()) throw SerializationException("Unexpected empty response")
            // The body is read as a String and decoded with this class's Json and its serializers
            // module, so that Json's settings decide how the response is parsed.
            Success(json.decodeFromString(json.serializersModule.serializer<TResponse>(), response.body<String>()))
        } catch (e: Exception) {
            // Catching Exception also catches CancellationException, which comes back as a
            // Cancelled result and is not rethrown.
            failureOf(e)
        }

    /**
     * The order of the branches matters. ClientRequestException is a subclass of
     * ResponseException, so it must be tested first, or a 401 would turn into HttpError(401).
     * UnresolvedAddressException is not an IOException, which is why it is listed on its own to
     * count as a NetworkError.
     */
    private inline fun <T> failureOf(e: Exception): ApiResult<T, AuthError> =
        when (e) {
            is CancellationException -> Failure(Cancelled)
            is ClientRequestException -> {
                val status = e.response.status
                if (status == HttpStatusCode.Unauthorized) Failure(Unauthorized) else Failure(HttpError(status.value))
            }
            is ResponseException -> Failure(HttpError(e.response.status.value))
            is SerializationException -> Failure(SerializationError(e))
            is UnresolvedAddressException, is IOException -> Failure(NetworkError)
            else -> Failure(UnknownError(e))
        }

    override suspend fun signUp(request: SignUpRequest): ApiResult<SignUpResponse, AuthError> =
        send<SignUpRequest, SignUpResponse>(AuthEndpoint.SignUp, request)

    override suspend fun signIn(request: SignInRequest): ApiResult<SignInResponse, AuthError> =
        send<SignInRequest, SignInResponse>(AuthEndpoint.SignIn, request)

    /**
     * Repeats the request steps from send without a request body, so a sign-out can succeed with
     * an empty response.
     */
    override suspend fun signOut(): ApiResult<Unit, AuthError> {
        val endpoint = AuthEndpoint.SignOut
        return try {
            val response = httpClient.request {
                url {
                    takeFrom(baseUrl)
                    encodedPath += endpoint.path
                }
                method = endpoint.method
                requestExecutor.addHeaders(this)
            }
            // Error statuses take the same path as in send, so they get the same Unauthorized and
            // HttpError mapping.
            if (!response.status.isSuccess()) throw ClientRequestException(response, "error")
            // An empty response counts as a successful sign-out.
            if (!response.hasNonEmptyBody())
                Success(Unit)
            else
                Success(json.decodeFromString(json.serializersModule.serializer<Unit>(), response.body<String>()))
        } catch (e: Exception) {
            failureOf(e)
        }
    }

    override suspend fun validateCode(request: ValidateCodeRequest): ApiResult<ValidateCodeResponse, AuthError> =
        send<ValidateCodeRequest, ValidateCodeResponse>(AuthEndpoint.ValidateCode, request)

    /**
     * The parameter is named refreshToken but holds the whole RenewTokensRequest, which is sent
     * unchanged.
     */
    override suspend fun renewTokens(refreshToken: RenewTokensRequest): ApiResult<RenewTokensResponse, AuthError> =
        send<RenewTokensRequest, RenewTokensResponse>(AuthEndpoint.RenewTokens, refreshToken)

    /**
     * This method sends its request to the GoogleSignIn endpoint; a Labeled request is sent as
     * multipart form data.
     */
    override suspend fun submitForm(request: GoogleAuthRequest): ApiResult<GoogleAuthResponse, AuthError> =
        send<GoogleAuthRequest, GoogleAuthResponse>(AuthEndpoint.GoogleSignIn, request)

    /**
     * Both the session status request and its response go through send's checks for error status
     * and empty body.
     */
    override suspend fun checkAuthSessionStatus(authSession: AuthSessionStatusRequest): ApiResult<AuthSessionStatusResponse, AuthError> =
        send<AuthSessionStatusRequest, AuthSessionStatusResponse>(AuthEndpoint.CheckAuthSessionStatus, authSession)
}
