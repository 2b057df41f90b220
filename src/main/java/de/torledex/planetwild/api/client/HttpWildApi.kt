/*
 * Implements WildApi on top of a Ktor HttpClient. Every call turns a WildEndpoint into a URL
 * (baseUrl plus the endpoint's path) and an HTTP method, lets requestSender add headers, sends the
 * request, then reads the reply as text and decodes it with the injected Json. A non-2xx status is
 * rethrown as ClientRequestException, and where a decoded value is required an empty body is
 * rethrown as SerializationException, so one catch per call turns any exception into an ApiError
 * holding Cancelled, Unauthorized, HttpFailure, SerializationError, NetworkError or UnknownError.
 * Most calls that carry a request object test it for Labeled at runtime: a Labeled one goes out as
 * multipart form data built by a writer class, and any other is handed to setBody. Several Failure
 * types are imported under extra alias names, for example ClientFailure and HttpError both mean
 * HttpFailure, so branches spelled differently still produce the same types as the four private
 * mapping helpers at the end.
 */
package de.torledex.planetwild.api.client

import api.model.payment.CreateSubscriptionCheckoutSessionRequest
import api.model.payment.CreateSubscriptionCheckoutSessionResponse
import api.model.payment.PaymentSessionResponse
import api.model.payment.StripeBillingPortalResponse
import api.model.payment.StripePaymentUpdateSessionResponse
import api.model.payment.SubscriptionResponse
import app.community.vote.CommunityStatsResponse
import app.community.vote.CommunityVoteResponse
import app.community.vote.SubmitCommunityVoteRequest
import app.community.vote.SubmitCommunityVoteResponse
import app.labels.Labeled
import app.mission.MissionReactionRequest
import app.mission.MissionResponse
import app.notification.NotificationPreferencesResponse
import app.notification.SubmitNotificationPreferencesRequest
import app.notification.SubmitNotificationPreferencesResponse
import app.update.AppUpdateStatus
import app.updates.TaskUpdateRequest
import app.user.model.DefaultProfilePictureResponse
import app.user.model.ProfilePicture
import app.user.model.UpdateUserRequest
import app.user.model.UpdateUserResponse
import de.torledex.planetwild.api.model.ApiError
import de.torledex.planetwild.api.model.ApiError as ApiFailure
import de.torledex.planetwild.api.model.ApiResult
import de.torledex.planetwild.api.model.ApiSuccess
import de.torledex.planetwild.api.model.ApiSuccess as Success
import de.torledex.planetwild.api.model.error.Cancelled
import de.torledex.planetwild.api.model.error.Failure
import de.torledex.planetwild.api.model.error.HttpFailure
import de.torledex.planetwild.api.model.error.HttpFailure as ClientFailure
import de.torledex.planetwild.api.model.error.HttpFailure as HttpError
import de.torledex.planetwild.api.model.error.NetworkError
import de.torledex.planetwild.api.model.error.NetworkError as NetworkFailure
import de.torledex.planetwild.api.model.error.NetworkError as NoConnection
import de.torledex.planetwild.api.model.error.SerializationError
import de.torledex.planetwild.api.model.error.SerializationError as ParseError
import de.torledex.planetwild.api.model.error.SerializationError as SerializationFailure
import de.torledex.planetwild.api.model.error.Unauthorized
import de.torledex.planetwild.api.model.error.Unauthorized as UnauthorizedError
import de.torledex.planetwild.api.model.error.UnknownError
import de.torledex.planetwild.api.model.error.UnknownError as UnexpectedError
import de.torledex.planetwild.api.model.error.UnknownError as UnknownFailure
import de.torledex.planetwild.api.model.feed.UpdateCardActionRequest
import de.torledex.planetwild.api.model.payment.GiftSubscriptionResponse
import de.torledex.planetwild.api.model.updates.UpdateFeedResponse
import de.torledex.planetwild.api.model.user.UploadProfilePictureResponse
import de.torledex.planetwild.api.model.user.UserResponse
import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.plugins.ClientRequestException
import io.ktor.client.plugins.ResponseException
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.forms.MultiPartFormDataContent
import io.ktor.client.request.forms.formData
import io.ktor.client.request.forms.submitFormWithBinaryData
import io.ktor.client.request.request
import io.ktor.client.request.setBody
import io.ktor.client.statement.HttpResponse
import io.ktor.client.statement.HttpStatement
import io.ktor.http.ContentType
import io.ktor.http.HttpMethod
import io.ktor.http.HttpStatusCode
import io.ktor.http.contentType
import io.ktor.http.encodedPath
import io.ktor.http.isSuccess
import io.ktor.http.takeFrom
import kotlinx.coroutines.CancellationException
import kotlinx.serialization.SerializationException
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.json.Json
import kotlinx.serialization.serializer
import java.io.IOException
import java.nio.channels.UnresolvedAddressException

/**
 * The constructor hands the same client, base URL, Json and header source to InternalApi, and
 * baseUrl and json override members declared there; every method here reads those overriding
 * values. requestSender is the only source of headers, and each request builder passes through its
 * addHeaders before it is sent.
 */
class HttpWildApi(
    private val httpClient: HttpClient,
    override val baseUrl: String,
    override val json: Json,
    private val requestSender: AuthHeaders,
) : InternalApi<WildEndpoint>(httpClient, baseUrl, json, requestSender), WildApi {

    /**
     * Fetches the CommunityVote endpoint with no request body. Traced outcomes: a 200 with valid
     * JSON yields Success(decoded), where Success is an import alias of ApiSuccess. A 403 yields
     * ApiError(HttpFailure(403)). A 200 with an empty body yields ApiError(SerializationError). An
     * UnresolvedAddressException from a failed host lookup yields ApiError(NetworkError).
     */
    override suspend fun getCommunityVote(): ApiResult<CommunityVoteResponse, Failure> {
        val endpoint = WildEndpoint.CommunityVote
        return try {
            val response = httpClient.request {
                url {
                    takeFrom(baseUrl)
                    // takeFrom copies scheme, host, port and path from baseUrl, and += then
                    // appends the endpoint path as plain text without adding a separator. A base
                    // path "/v1" and an endpoint path "/votes" give "/v1/votes", while an endpoint
                    // path without a leading slash would be glued onto the base path's last
                    // segment.
                    encodedPath += endpoint.path
                }
                method = endpoint.method
                requestSender.addHeaders(this)
            }
            // isSuccess accepts statuses 200 through 299 only, so everything else, 3xx included,
            // takes the throw below.
            if (!response.status.isSuccess()) {
                // Throwing here funnels every bad status into the catch, so status handling lives
                // in one place. ClientRequestException is a subclass of ResponseException, which
                // is why its branch must stay ahead of the ResponseException branch; if the two
                // were swapped, a 401 would become HttpFailure(401) instead of Unauthorized.
                throw ClientRequestException(response, "error")
            }
            // This is checked before decoding, so an empty 2xx reply is reported as a
            // SerializationError carrying this message rather than as whatever the decoder would
            // throw on empty input.
            if (!response.hasNonEmptyBody()) {
                throw SerializationException("Unexpected empty response")
            }
            val format = json
            // The body is read as a String and decoded explicitly. JSON that does not match
            // CommunityVoteResponse therefore throws SerializationException inside the try and is
            // mapped instead of escaping.
            val text = response.body<String>()
            Success(format.decodeFromString<CommunityVoteResponse>(text))
        } catch (e: Exception) {
            // The catch takes Exception, which includes CancellationException, so a cancelled
            // coroutine does not rethrow here. The caller gets ApiError(Cancelled) as an ordinary
            // value and has to check for it.
            when (e) {
                is CancellationException -> ApiError(Cancelled)
                is ClientRequestException -> {
                    val status = e.response.status
                    // Only exactly 401 becomes Unauthorized; 400, 403, 404, 500 and every other
                    // status keep their code, so a 500 gives HttpFailure(500).
                    // UnresolvedAddressException is listed apart from IOException because it is an
                    // IllegalArgumentException, not an IOException.
                    if (status == HttpStatusCode.Unauthorized) ApiError(Unauthorized) else ApiError(HttpFailure(status.value))
                }
                is ResponseException -> ApiError(HttpFailure(e.response.status.value))
                is SerializationException -> ApiError(SerializationError(e))
                is UnresolvedAddressException, is IOException -> ApiError(NetworkError)
                else -> ApiError(UnknownError(e))
            }
        }
    }

    /**
     * Uploads the given ProfilePicture and decodes an UploadProfilePictureResponse, using the same
     * status, body and exception mapping as getCommunityVote.
     */
    override suspend fun uploadProfilePicture(
        profilePicture: ProfilePicture,
    ): ApiResult<UploadProfilePictureResponse, Failure> {
        val endpoint = WildEndpoint.UploadProfilePicture
        return try {
            // FormDataValueWriter(profilePicture) is passed to formData, which produces the part
            // list that submitFormWithBinaryData wraps as a MultiPartFormDataContent body.
            val response = if (profilePicture != null) {
                // The picture is sent as multipart form data.
                httpClient.submitFormWithBinaryData(
                    formData(FormDataValueWriter(profilePicture)),
                ) {
                    url {
                        takeFrom(baseUrl)
                        encodedPath += endpoint.path
                    }
                    // submitFormWithBinaryData sets POST before it runs this block, so this
                    // assignment decides the verb actually sent, whatever endpoint.method is.
                    method = endpoint.method
                    requestSender.addHeaders(this)
                    contentType(ContentType.MultiPart.FormData)
                }
            } else {
                httpClient.request {
                    url {
                        takeFrom(baseUrl)
                        encodedPath += endpoint.path
                    }
                    method = endpoint.method
                    requestSender.addHeaders(this)
                    if (profilePicture != null) {
                        setBody<ProfilePicture>(profilePicture)
                    }
                }
            }
            if (!response.status.isSuccess()) {
                throw ClientRequestException(response, "error")
            }
            if (!response.hasNonEmptyBody()) {
                throw SerializationException("Unexpected empty response")
            }
            val format = json
            val text = response.body<String>()
            ApiSuccess(format.decodeFromString<UploadProfilePictureResponse>(text))
        } catch (e: Exception) {
            when (e) {
                is CancellationException -> ApiError(Cancelled)
                is ClientRequestException -> {
                    val status = e.response.status
                    if (status == HttpStatusCode.Unauthorized) ApiError(Unauthorized) else ApiError(HttpFailure(status.value))
                }
                is ResponseException -> ApiError(HttpFailure(e.response.status.value))
                is SerializationException -> ApiError(SerializationError(e))
                is UnresolvedAddressException, is IOException -> ApiError(NetworkError)
                else -> ApiError(UnknownError(e))
            }
        }
    }

    /**
     * Loads the current user. SerializationFailure, NetworkFailure and UnknownFailure here are
     * import aliases of SerializationError, NetworkError and UnknownError, so the results are the
     * same types getCommunityVote returns.
     */
    override suspend fun user(): ApiResult<UserResponse, Failure> =
        try {
            val endpoint = WildEndpoint.User
            val response: HttpResponse = httpClient.request {
                url {
                    takeFrom(baseUrl)
                    encodedPath += endpoint.path
                }
                method = endpoint.method
                requestSender.addHeaders(this)
            }
            // The order of the two checks matters: a 500 with an empty body is reported as
            // HttpFailure(500), not as a SerializationError, because the status check runs first.
            if (!response.status.isSuccess()) throw ClientRequestException(response, "error")
            if (!response.hasNonEmptyBody()) throw SerializationException("Unexpected empty response")
            ApiSuccess(json.decodeFromString<UserResponse>(response.body<String>()))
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

    /**
     * Sends an UpdateUserRequest and decodes the UpdateUserResponse. The request's runtime type
     * picks the transport: a Labeled instance is sent through FormDataBodyWriter as multipart, and
     * anything else goes to setBody.
     */
    override suspend fun updateProfile(updateUserRequest: UpdateUserRequest): ApiResult<UpdateUserResponse, Failure> =
        try {
            // The cast to Any before the is-check widens the static type, so the compiler accepts
            // a test against Labeled even if UpdateUserRequest's declared type is unrelated to it.
            // At runtime the cast does nothing.
            val endpoint = WildEndpoint.UpdateUser
            // Requests of this kind are sent as multipart form data
            val response: HttpResponse = if ((updateUserRequest as Any) is Labeled<*>) {
                // Labeled instances are sent as a multipart form built by FormDataBodyWriter.
                httpClient.submitFormWithBinaryData(formData(FormDataBodyWriter(updateUserRequest))) {
                    url {
                        takeFrom(baseUrl)
                        encodedPath += endpoint.path
                    }
                    method = endpoint.method
                    requestSender.addHeaders(this)
                    contentType(ContentType.MultiPart.FormData)
                }
            } else {
                // The plain branch hands the request object to setBody. How it is encoded on the
                // wire depends on how httpClient was configured, not on anything in this class.
                httpClient.request {
                    url {
                        takeFrom(baseUrl)
                        encodedPath += endpoint.path
                    }
                    method = endpoint.method
                    requestSender.addHeaders(this)
                    if (updateUserRequest != null) {
                        setBody(updateUserRequest)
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

    /**
     * Fetches the set of default profile pictures. Failures go through toWildError, which picks
     * the same Failure for each exception type as the inline when blocks elsewhere.
     */
    override suspend fun getDefaultProfilePictures(): ApiResult<DefaultProfilePictureResponse, Failure> = try {
        val endpoint = WildEndpoint.DefaultProfilePicture
        val response = httpClient.request {
            url {
                takeFrom(baseUrl)
                encodedPath += endpoint.path
            }
            method = endpoint.method
            requestSender.addHeaders(this)
        }
        // Any non-2xx status is rethrown as ClientRequestException so the catch maps it: 401
        // becomes Unauthorized, every other code (5xx included) becomes HttpFailure with that
        // status value.
        if (!response.status.isSuccess()) throw ClientRequestException(response, "error")
        // An empty body is reported as SerializationError instead of being passed to the decoder.
        if (!response.hasNonEmptyBody()) throw SerializationException("Unexpected empty response")
        ApiSuccess(json.decodeFromString<DefaultProfilePictureResponse>(response.body<String>()))
    } catch (e: Exception) {
        e.toWildError()
    }

    /**
     * Sends a SubmitNotificationPreferencesRequest and decodes the response. Unlike the plain
     * branches of the other methods, this one calls setBody without a null check.
     */
    override suspend fun submitNotificationPreferences(
        request: SubmitNotificationPreferencesRequest
    ): ApiResult<SubmitNotificationPreferencesResponse, Failure> = try {
        val endpoint = WildEndpoint.SubmitNotificationPreferences
        // Multipart requests are sent as form data, all others as a serialized body.
        val response = if ((request as Any) is Labeled<*>) {
            // MediaFormWriter writes the request's own parts into the form.
            httpClient.submitFormWithBinaryData(formData(MediaFormWriter(request))) {
                url {
                    takeFrom(baseUrl)
                    encodedPath += endpoint.path
                }
                method = endpoint.method
                requestSender.addHeaders(this)
                contentType(ContentType.MultiPart.FormData)
            }
        } else {
            httpClient.request {
                url {
                    takeFrom(baseUrl)
                    encodedPath += endpoint.path
                }
                method = endpoint.method
                requestSender.addHeaders(this)
                setBody(request)
            }
        }
        if (!response.status.isSuccess()) throw ClientRequestException(response, "error")
        if (!response.hasNonEmptyBody()) throw SerializationException("Unexpected empty response")
        ApiSuccess(json.decodeFromString<SubmitNotificationPreferencesResponse>(response.body<String>()))
    } catch (e: Exception) {
        e.toWildError()
    }

    /**
     * Creates a payment session with no request body. Instead of the request {} lambda, it fills
     * an HttpRequestBuilder by hand and runs it through HttpStatement.execute(), which downloads
     * the whole body before returning, so the later body<String>() read still works.
     */
    override suspend fun createPaymentSession(): ApiResult<PaymentSessionResponse, Failure> {
        return try {
            val endpoint = WildEndpoint.PaymentSession
            val builder = HttpRequestBuilder()
            builder.url {
                takeFrom(baseUrl)
                encodedPath += endpoint.path
            }
            builder.method = endpoint.method
            requestSender.addHeaders(builder)
            val response = HttpStatement(builder, httpClient).execute()
            if (!response.status.isSuccess()) {
                throw ClientRequestException(response, "error")
            }
            if (!response.hasNonEmptyBody()) {
                throw SerializationException("Unexpected empty response")
            }
            ApiSuccess(json.decodeFromString<PaymentSessionResponse>(response.body<String>()))
        } catch (e: Exception) {
            // The type parameter of toApiError is inferred from the expected return type, here
            // PaymentSessionResponse.
            e.toApiError()
        }
    }

    /**
     * Sends a community vote and decodes the reply. Here the Labeled test is applied to body
     * directly, without the Any widening that the other methods use.
     */
    override suspend fun submitCommunityVote(body: SubmitCommunityVoteRequest): ApiResult<SubmitCommunityVoteResponse, Failure> {
        return try {
            val endpoint = WildEndpoint.SubmitCommunityVote
            // Only Labeled bodies are sent as form data. Other bodies, or null, take
            // the plain path.
            val response = if (body is Labeled<*>) {
                // Multipart requests are sent as form data instead of a serialized body
                val parts = formData(FormDataPartWriter(body))
                // The multipart branch assembles by hand what submitFormWithBinaryData does
                // elsewhere: a POST method, a MultiPartFormDataContent body built from the
                // FormDataPartWriter parts, and then the endpoint's own settings.
                val builder = HttpRequestBuilder()
                // The later assignment from endpoint.method replaces this POST, so the verb sent
                // is always the endpoint's.
                builder.method = HttpMethod.Post
                builder.setBody(MultiPartFormDataContent(parts))
                builder.url {
                    takeFrom(baseUrl)
                    encodedPath += endpoint.path
                }
                builder.method = endpoint.method
                requestSender.addHeaders(builder)
                builder.contentType(ContentType.MultiPart.FormData)
                HttpStatement(builder, httpClient).execute()
            } else {
                val builder = HttpRequestBuilder()
                builder.url {
                    takeFrom(baseUrl)
                    encodedPath += endpoint.path
                }
                builder.method = endpoint.method
                requestSender.addHeaders(builder)
                if (body != null) {
                    builder.setBody(body)
                }
                HttpStatement(builder, httpClient).execute()
            }
            if (!response.status.isSuccess()) {
                throw ClientRequestException(response, "error")
            }
            if (!response.hasNonEmptyBody()) {
                throw SerializationException("Unexpected empty response")
            }
            ApiSuccess(json.decodeFromString<SubmitCommunityVoteResponse>(response.body<String>()))
        } catch (e: Exception) {
            e.toApiError()
        }
    }

    /**
     * Fetches missions. Decoding passes an explicit serializer taken from json.serializersModule,
     * which is exactly what the reified decodeFromString overload used in other methods does
     * internally, so decoding behaves the same, contextual serializers in the module included.
     */
    override suspend fun getMissions(): ApiResult<MissionResponse, Failure> = try {
        val response = httpClient.request {
            url {
                takeFrom(baseUrl)
                encodedPath += WildEndpoint.Mission.path
            }
            method = WildEndpoint.Mission.method
            requestSender.addHeaders(this)
        }
        if (!response.status.isSuccess()) {
            throw ClientRequestException(response, "error")
        }
        if (!response.hasNonEmptyBody()) {
            throw SerializationException("Unexpected empty response")
        }
        val body = response.body<String>()
        ApiSuccess(json.decodeFromString(json.serializersModule.serializer<MissionResponse>(), body))
    } catch (e: Exception) {
        when (e) {
            is CancellationException -> ApiError(Cancelled)
            is ClientRequestException -> {
                val status = e.response.status
                // Only a status equal to HttpStatusCode.Unauthorized maps to Unauthorized; any other
                // keeps its numeric code in HttpError.
                if (status == HttpStatusCode.Unauthorized) ApiError(Unauthorized) else ApiError(HttpError(status.value))
            }
            is ResponseException -> ApiError(HttpError(e.response.status.value))
            is SerializationException -> ApiError(SerializationError(e))
            is UnresolvedAddressException, is IOException -> ApiError(NetworkError)
            else -> ApiError(UnexpectedError(e))
        }
    }

    /**
     * Fetches the stored notification preferences, using the same request, check and decode steps
     * as getMissions.
     */
    override suspend fun getNotificationPreferences(): ApiResult<NotificationPreferencesResponse, Failure> = try {
        val response = httpClient.request {
            url {
                takeFrom(baseUrl)
                encodedPath += WildEndpoint.NotificationPreferences.path
            }
            method = WildEndpoint.NotificationPreferences.method
            requestSender.addHeaders(this)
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
                if (status == HttpStatusCode.Unauthorized) ApiError(Unauthorized) else ApiError(HttpError(status.value))
            }
            is ResponseException -> ApiError(HttpError(e.response.status.value))
            is SerializationException -> ApiError(SerializationError(e))
            is UnresolvedAddressException, is IOException -> ApiError(NetworkError)
            else -> ApiError(UnexpectedError(e))
        }
    }

    /**
     * Requests the billing portal response; failures are mapped through failureResult.
     */
    override suspend fun getBillingPortalUrl(): ApiResult<StripeBillingPortalResponse, Failure> {
        return try {
            val endpoint = WildEndpoint.BillingPortal
            val httpResponse = httpClient.request {
                url {
                    takeFrom(baseUrl)
                    encodedPath += endpoint.path
                }
                method = endpoint.method
                requestSender.addHeaders(this)
            }
            if (!httpResponse.status.isSuccess()) {
                throw ClientRequestException(httpResponse, "error")
            }
            // A 2xx reply with an empty body therefore reaches failureResult as a
            // SerializationException and comes back as SerializationFailure carrying "Unexpected
            // empty response".
            if (!hasNonEmptyBody(httpResponse)) throw SerializationException("Unexpected empty response")
            // The body is read as text and decoded with the injected json, so that JSON configuration
            // applies to the response.
            val text = httpResponse.body<String>()
            val parsed: StripeBillingPortalResponse = json.decodeFromString(text)
            ApiSuccess(parsed)
        } catch (e: Exception) {
            failureResult(e)
        }
    }

    /**
     * Sends a CreateSubscriptionCheckoutSessionRequest to the CreateSubscriptionCheckout endpoint
     * and decodes the checkout session response.
     */
    override suspend fun searchTasks(
        request: CreateSubscriptionCheckoutSessionRequest
    ): ApiResult<CreateSubscriptionCheckoutSessionResponse, Failure> {
        return try {
            val endpoint = WildEndpoint.CreateSubscriptionCheckout

            // Labeled checkout requests are sent as multipart form data, all others as a plain body.
            val httpResponse = if ((request as Any) is Labeled<*>) {
                // PartFormWriter supplies the parts through formData. submitFormWithBinaryData
                // then sets POST and the multipart body before its block replaces the method with
                // endpoint.method.
                val multipartBody = formData(PartFormWriter(request))

                httpClient.submitFormWithBinaryData(formData = multipartBody) {
                    url {
                        takeFrom(baseUrl)
                        encodedPath += endpoint.path
                    }
                    method = endpoint.method
                    requestSender.addHeaders(this)
                    contentType(ContentType.Application.FormUrlEncoded)
                }
            } else {
                httpClient.request {
                    url {
                        takeFrom(baseUrl)
                        encodedPath += endpoint.path
                    }
                    method = endpoint.method
                    requestSender.addHeaders(this)
                    if (request != null) {
                        setBody(request)
                    }
                }
            }

            if (!httpResponse.status.isSuccess()) {
                throw ClientRequestException(httpResponse, "error")
            }

            if (!hasNonEmptyBody(httpResponse)) throw SerializationException("Unexpected empty response")

            val text = httpResponse.body<String>()
            val parsed: CreateSubscriptionCheckoutSessionResponse =
                json.decodeFromString(text)
            ApiSuccess(parsed)
        } catch (e: Exception) {
            failureResult(e)
        }
    }

    // Each call builds a request, sends it, checks the status and decodes the body,
    // mapping any failure to an error result.
    // Members used here, declared elsewhere in this class:
    //   val baseUrl: String
    //   val json: Json

    override suspend fun getSubscription(): ApiResult<SubscriptionResponse, Failure> = try {
        // ApiFailure and UnauthorizedError in this method are import aliases of ApiError and
        // Unauthorized, so its results match the other methods despite the different spelling.
        // httpClient.request(builder) sends a prepared builder the same way the lambda form does.
        val endpoint = WildEndpoint.Subscription
        // Build the request from the endpoint descriptor
        val builder = HttpRequestBuilder().apply {
            url {
                takeFrom(baseUrl)
                encodedPath += endpoint.path
            }
            method = endpoint.method
        }
        // This runs after the URL and method are set, so addHeaders sees the final target.
        requestSender.addHeaders(builder)
        // Send request
        val response = httpClient.request(builder)
        // Fail if the response is not successful
        if (!response.status.isSuccess()) throw ClientRequestException(response, "error")
        // An empty body is an error here
        if (!response.hasNonEmptyBody()) throw SerializationException("Unexpected empty response")
        // Return the wrapped parsed body
        ApiSuccess(json.decodeFromString<SubscriptionResponse>(response.body<String>()))
    } catch (e: Exception) {
        when (e) {
            is CancellationException -> ApiFailure(Cancelled)
            is ClientRequestException -> {
                val status = e.response.status
                // Any non-2xx status reaches here because it is rethrown as ClientRequestException
                // above. 401 becomes Unauthorized; any other code is kept, e.g. 503 gives
                // HttpError(503).
                if (status == HttpStatusCode.Unauthorized) ApiFailure(UnauthorizedError)
                else ApiFailure(HttpError(status.value))
            }
            is ResponseException -> ApiFailure(HttpError(e.response.status.value))
            is SerializationException -> ApiFailure(SerializationError(e))
            is UnresolvedAddressException, is IOException -> ApiFailure(NetworkError)
            else -> ApiFailure(UnexpectedError(e))
        }
    }

    /**
     * Sends a mission reaction; the result type is Unit, so only the status and the decode matter.
     * Unlike the methods that return data, an empty 2xx reply counts as success here, and a
     * non-empty one must decode as Unit.
     */
    override suspend fun react(request: MissionReactionRequest): ApiResult<Unit, Failure> =
        try {
            val endpoint = WildEndpoint.SubmitMissionReaction
            // Send request with endpoint descriptor
            val response = if ((request as Any) is Labeled<*>) {
                // Labeled requests are sent as multipart form data
                val builder = HttpRequestBuilder().apply {
                    // The POST set here is overwritten by endpoint.method a few lines down.
                    // setBody installs the multipart content built from the parts that
                    // RequestFormWriter supplies.
                    method = HttpMethod.Post
                    setBody(MultiPartFormDataContent(formData(RequestFormWriter(request))))
                    url {
                        takeFrom(baseUrl)
                        encodedPath += endpoint.path
                    }
                    method = endpoint.method
                }
                requestSender.addHeaders(builder)
                // This is set after addHeaders, so the multipart content type replaces any content
                // type addHeaders set.
                builder.contentType(ContentType.MultiPart.FormData)
                httpClient.request(builder)
            } else {
                val builder = HttpRequestBuilder().apply {
                    url {
                        takeFrom(baseUrl)
                        encodedPath += endpoint.path
                    }
                    method = endpoint.method
                }
                requestSender.addHeaders(builder)
                request?.let { builder.setBody(it) }
                httpClient.request(builder)
            }
            // Fail if the response is not successful
            if (!response.status.isSuccess()) throw ClientRequestException(response, "error")
            // Non-empty-body should be parsed
            if (response.hasNonEmptyBody())
                // A non-empty reply must still decode as Unit; if the Unit serializer rejects the
                // text, the result is SerializationError despite the 2xx status.
                ApiSuccess(json.decodeFromString<Unit>(response.body<String>()))
            else
                ApiSuccess(Unit)
        } catch (e: Exception) {
            when (e) {
                is CancellationException -> ApiFailure(Cancelled)
                is ClientRequestException -> {
                    val status = e.response.status
                    if (status == HttpStatusCode.Unauthorized) ApiFailure(UnauthorizedError)
                    else ApiFailure(HttpError(status.value))
                }
                is ResponseException -> ApiFailure(HttpError(e.response.status.value))
                is SerializationException -> ApiFailure(SerializationError(e))
                is UnresolvedAddressException, is IOException -> ApiFailure(NetworkError)
                else -> ApiFailure(UnexpectedError(e))
            }
        }

    /**
     * Delegates to performRequest, with T fixed explicitly as CommunityStatsResponse.
     */
    override suspend fun getCommunityStats(): ApiResult<CommunityStatsResponse, Failure> =
        performRequest<CommunityStatsResponse>(WildEndpoint.CommunityStats)

    /**
     * Here performRequest's T is inferred from the declared return type as UpdateFeedResponse.
     */
    override suspend fun getNotifications(): ApiResult<UpdateFeedResponse, Failure> {
        return performRequest(WildEndpoint.UpdateFeed)
    }

    /**
     * Updates the onboarding checklist. It uses the same Labeled-or-plain split as updateProfile,
     * with FormDataFieldWriter supplying the multipart parts.
     */
    override suspend fun updateOnboardingChecklist(request: TaskUpdateRequest): ApiResult<Unit, Failure> {
        val endpoint = WildEndpoint.UpdateOnboardingChecklist
        return try {
            // Multipart bodies are sent as form data, anything else as a serialized body.
            val response = if ((request as Any) is Labeled<*>) {
                httpClient.submitFormWithBinaryData(
                    formData(FormDataFieldWriter(request))
                ) {
                    url {
                        takeFrom(baseUrl)
                        encodedPath += endpoint.path
                    }
                    method = endpoint.method
                    requestSender.addHeaders(this)
                    contentType(ContentType.MultiPart.FormData)
                }
            } else {
                httpClient.request {
                    url {
                        takeFrom(baseUrl)
                        encodedPath += endpoint.path
                    }
                    method = endpoint.method
                    requestSender.addHeaders(this)
                    if (request != null) {
                        setBody(request)
                    }
                }
            }

            if (!response.status.isSuccess()) {
                throw ClientRequestException(response, "error")
            }

            // An empty response body counts as success without decoding.
            if (!response.hasNonEmptyBody()) {
                // This return leaves the function directly from inside the try, so the Unit decode
                // below never sees an empty string.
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

    /**
     * Deletes the account with no request body. Success needs only a 2xx status; a body, if one is
     * present, must decode as Unit.
     */
    override suspend fun deleteAccount(): ApiResult<Unit, Failure> {
        val endpoint = WildEndpoint.DeleteUser
        return try {
            val response = httpClient.request {
                url {
                    takeFrom(baseUrl)
                    encodedPath += endpoint.path
                }
                method = endpoint.method
                requestSender.addHeaders(this)
            }

            if (!response.status.isSuccess()) {
                throw ClientRequestException(response, "error")
            }

            // An empty response body counts as success without decoding.
            if (!response.hasNonEmptyBody()) {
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

    /**
     * This never throws an ordinary Exception. The result is either the decoded AppUpdateStatus or
     * a Failure, and cancellation also comes back as ApiError(Cancelled).
     */
    override suspend fun getAppUpdateStatus(): ApiResult<AppUpdateStatus, Failure> {
        return try {
            val endpoint = WildEndpoint.AppUpdateStatus
            val response = httpClient.request {
                url {
                    takeFrom(baseUrl)
                    // Assigning encodedPath + endpoint.path performs the same append that += does
                    // in the other methods.
                    encodedPath = encodedPath + endpoint.path
                }
                method = endpoint.method
                requestSender.addHeaders(this)
            }

            if (!response.status.isSuccess()) {
                throw ClientRequestException(response, "error")
            }

            if (!response.hasNonEmptyBody()) {
                throw SerializationException("Unexpected empty response")
            }

            // The type parameter of body() is inferred as String from the parameter of
            // decodeFromString, so this reads the text just as body<String>() does elsewhere.
            ApiSuccess(json.decodeFromString<AppUpdateStatus>(response.body()))
        } catch (e: Exception) {
            // Maps the failure onto the API error types, most specific exception first
            when (e) {
                is CancellationException -> ApiError(Cancelled)
                is ClientRequestException -> {
                    val status = e.response.status
                    // One status, HttpStatusCode.Unauthorized, maps to Unauthorized. Every other non-success
                    // status maps to HttpError with its numeric code.
                    if (status == HttpStatusCode.Unauthorized) ApiError(Unauthorized) else ApiError(HttpError(status.value))
                }

                is ResponseException -> ApiError(HttpError(e.response.status.value))
                is SerializationException -> ApiError(SerializationError(e))
                is UnresolvedAddressException, is IOException -> ApiError(NetworkError)
                else -> ApiError(UnexpectedError(e))
            }
        }
    }

    /**
     * This follows the same request and error-mapping steps as getAppUpdateStatus.
     */
    override suspend fun createPaymentUpdateSession(): ApiResult<StripePaymentUpdateSessionResponse, Failure> {
        return try {
            val endpoint = WildEndpoint.PaymentUpdateSession
            val response = httpClient.request {
                url {
                    takeFrom(baseUrl)
                    encodedPath = encodedPath + endpoint.path
                }
                method = endpoint.method
                requestSender.addHeaders(this)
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
                    if (status == HttpStatusCode.Unauthorized) ApiError(Unauthorized) else ApiError(HttpError(status.value))
                }

                is ResponseException -> ApiError(HttpError(e.response.status.value))
                is SerializationException -> ApiError(SerializationError(e))
                is UnresolvedAddressException, is IOException -> ApiError(NetworkError)
                else -> ApiError(UnexpectedError(e))
            }
        }
    }

    /**
     * Fetches the GiftPaymentSession endpoint with no request body and decodes a
     * GiftSubscriptionResponse.
     */
    override suspend fun sync(): ApiResult<GiftSubscriptionResponse, Failure> {
        val endpoint = WildEndpoint.GiftPaymentSession
        return try {
            val response = httpClient.request {
                url {
                    takeFrom(baseUrl)
                    encodedPath += endpoint.path
                }
                method = endpoint.method
                requestSender.addHeaders(this)
            }
            if (!response.status.isSuccess()) {
                // Every non-2xx status, not only 4xx, is rethrown here so the catch below maps it:
                // 401 becomes Unauthorized, and for example 500 becomes HttpFailure(500).
                throw ClientRequestException(response, "error")
            }
            // A GiftSubscriptionResponse is required, so an empty body is reported as a
            // SerializationError rather than a success.
            if (!hasNonEmptyBody(response)) {
                throw SerializationException("Unexpected empty response")
            }
            val body = response.body<String>()
            ApiSuccess(json.decodeFromString<GiftSubscriptionResponse>(body))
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
                is SerializationException -> ApiError(SerializationError(e))
                is UnresolvedAddressException, is IOException -> ApiError(NetworkError)
                else -> ApiError(UnknownError(e))
            }
        }
    }

    /**
     * Sends a card action. Like react and updateOnboardingChecklist, it accepts an empty 2xx reply
     * as success.
     */
    override suspend fun updateCardAction(
        request: UpdateCardActionRequest,
    ): ApiResult<Unit, Failure> {
        val endpoint = WildEndpoint.UpdateCardAction
        return try {
            // Labeled requests are sent as multipart form data, all others as a serialized body.
            val response = if ((request as Any) is Labeled<*>) {
                // CardActionFormWriter turns the request into form parts. Inside the request
                // block, the POST assignment is then replaced by endpoint.method.
                val parts = formData(CardActionFormWriter(request))
                httpClient.request {
                    method = HttpMethod.Post
                    setBody(MultiPartFormDataContent(parts))
                    url {
                        takeFrom(baseUrl)
                        encodedPath += endpoint.path
                    }
                    method = endpoint.method
                    requestSender.addHeaders(this)
                    contentType(ContentType.MultiPart.FormData)
                }
            } else {
                httpClient.request {
                    url {
                        takeFrom(baseUrl)
                        encodedPath += endpoint.path
                    }
                    method = endpoint.method
                    requestSender.addHeaders(this)
                    // The plain branch hands the request to setBody unconditionally.
                    setBody(request)
                }
            }
            if (!response.status.isSuccess()) {
                throw ClientRequestException(response, "error")
            }
            // Returning early keeps an empty reply away from the Unit decode below.
            if (!hasNonEmptyBody(response)) {
                return ApiSuccess(Unit)
            }
            val body = response.body<String>()
            ApiSuccess(json.decodeFromString<Unit>(body))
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
                is SerializationException -> ApiError(SerializationError(e))
                is UnresolvedAddressException, is IOException -> ApiError(NetworkError)
                else -> ApiError(UnknownError(e))
            }
        }
    }

    // --- helpers ---

    // Sends the endpoint's request and decodes the body; every failure becomes an ApiError.
    private suspend inline fun <reified T> performRequest(endpoint: WildEndpoint): ApiResult<T, Failure> =
        try {
            // performRequest is inline with a reified T so that serializer<T>() knows the concrete
            // response type at each call site; its body is copied into getCommunityStats and
            // getNotifications. Because it is private, the inlined body may use the private
            // httpClient and requestSender. The local client is the same httpClient property.
            val client = httpClient
            val builder = HttpRequestBuilder()
            builder.url {
                takeFrom(baseUrl)
                encodedPath += endpoint.path
            }
            builder.method = endpoint.method
            requestSender.addHeaders(builder)
            val response = HttpStatement(builder, client).execute()
            // Non-success status codes are reported as client request errors
            if (!response.status.isSuccess()) {
                // Thrown here so that mapError turns the response status into Unauthorized or
                // HttpError.
                throw ClientRequestException(response, "error")
            }
            if (!hasNonEmptyBody(response)) {
                throw SerializationException("Unexpected empty response")
            }
            // This local shadows the json property with the same object, so the decode below uses
            // the injected configuration.
            val json = this.json
            val text = response.body<String>()
            ApiSuccess(json.decodeFromString(json.serializersModule.serializer<T>(), text))
        } catch (e: Exception) {
            mapError(e)
        }

    /**
     * Maps an exception to its Failure. SerializationException is tested before
     * ClientRequestException here, unlike in the inline blocks; the two types are unrelated, so
     * only ClientRequestException staying ahead of ResponseException affects the outcome.
     * ParseError and NoConnection are import aliases of SerializationError and NetworkError.
     */
    private fun mapError(e: Exception): ApiResult<Nothing, Failure> =
        when (e) {
            is CancellationException -> ApiError(Cancelled)
            is SerializationException -> ApiError(ParseError(e))
            is ClientRequestException -> {
                val statusCode = e.response.status
                if (statusCode == HttpStatusCode.Unauthorized) {
                    ApiError(Unauthorized)
                } else {
                    ApiError(HttpError(statusCode.value))
                }
            }

            is ResponseException -> ApiError(HttpError(e.response.status.value))
            is UnresolvedAddressException, is IOException -> ApiError(NoConnection)
            else -> ApiError(UnexpectedError(e))
        }

    /**
     * Uses the same mapping table as mapError, but checks cancellation with an as? cast first.
     * That cast is non-null exactly when e is a CancellationException, and only in that case does
     * the result become Cancelled before the when is reached.
     */
    private fun failureResult(e: Exception): ApiError<Failure> {
        val cancellationException = e as? CancellationException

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
                // A ResponseException that is not a ClientRequestException keeps its code, so one
                // with status 502 gives HttpFailure(502). Such exceptions do not come from the
                // explicit throws in this class.
                val httpStatusCode = e.response.status

                val apiError = HttpFailure(httpStatusCode.value)

                ApiError(apiError)
            }

            is SerializationException -> {
                val apiError = SerializationFailure(e)
                ApiError(apiError)
            }

            is UnresolvedAddressException, is java.io.IOException -> {
                ApiError(NetworkError)
            }

            else -> {
                ApiError(UnknownFailure(e))
            }
        }
    }

    /**
     * Builds a single ApiError around the Failure that the when selects, rather than wrapping each
     * branch. ClientFailure and NoConnection are import aliases of HttpFailure and NetworkError.
     * Testing UnresolvedAddressException and IOException inside else gives the same result as
     * separate branches would.
     */
    private fun Exception.toWildError(): ApiError<Failure> = ApiError(
        when (this) {
            is CancellationException -> Cancelled
            is ClientRequestException ->
                if (response.status == HttpStatusCode.Unauthorized) Unauthorized
                else ClientFailure(response.status.value)
            is ResponseException -> ClientFailure(response.status.value)
            is SerializationException -> SerializationError(this)
            else -> if (this is UnresolvedAddressException || this is IOException)
                NoConnection
            else UnknownFailure(this)
        }
    )

    /**
     * Generic over T, so the returned error fits the success type of any call;
     * createPaymentSession and submitCommunityVote use it.
     */
    private fun <T> Exception.toApiError(): ApiResult<T, Failure> {
        return when (this) {
            is CancellationException -> ApiError(Cancelled)
            is ClientRequestException -> if (response.status == HttpStatusCode.Unauthorized) ApiError(Unauthorized) else ApiError(HttpError(response.status.value))
            is ResponseException -> ApiError(HttpError(response.status.value))
            is SerializationException -> ApiError(SerializationError(this))
            is UnresolvedAddressException,
            is IOException -> ApiError(NoConnection)
            else -> ApiError(UnknownError(this))
        }
    }
}
