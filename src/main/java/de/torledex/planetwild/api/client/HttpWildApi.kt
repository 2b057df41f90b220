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
import de.torledex.planetwild.api.model.ApiResult
import de.torledex.planetwild.api.model.ApiSuccess
import de.torledex.planetwild.api.model.error.Cancelled
import de.torledex.planetwild.api.model.error.Failure
import de.torledex.planetwild.api.model.error.HttpFailure
import de.torledex.planetwild.api.model.error.NetworkError
import de.torledex.planetwild.api.model.error.SerializationError
import de.torledex.planetwild.api.model.error.Unauthorized
import de.torledex.planetwild.api.model.error.UnknownError
import de.torledex.planetwild.api.model.feed.UpdateCardActionRequest
import de.torledex.planetwild.api.model.payment.GiftSubscriptionResponse
import de.torledex.planetwild.api.model.updates.UpdateFeedResponse
import de.torledex.planetwild.api.model.user.UploadProfilePictureResponse
import de.torledex.planetwild.api.model.user.UserResponse
import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.plugins.ClientRequestException
import io.ktor.client.plugins.ResponseException
import io.ktor.client.request.forms.MultiPartFormDataContent
import io.ktor.client.request.forms.formData
import io.ktor.client.request.request
import io.ktor.client.request.setBody
import io.ktor.client.statement.HttpResponse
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
import java.io.IOException
import java.nio.channels.UnresolvedAddressException

/**
 * Calls the WildEndpoint routes under baseUrl and returns every outcome, failures included, as an
 * ApiResult instead of throwing, so callers never need their own try/catch.
 */
class HttpWildApi(
    private val httpClient: HttpClient,
    override val baseUrl: String,
    override val json: Json,
    private val authHeaders: AuthHeaders,
) : InternalApi<WildEndpoint>(httpClient, baseUrl, json, authHeaders), WildApi {

    override suspend fun getFeed(): ApiResult<PaymentSessionResponse, Failure> =
        performRequest(WildEndpoint.PaymentSession)

    override suspend fun fetchCards(
        request: SubmitNotificationPreferencesRequest,
    ): ApiResult<SubmitNotificationPreferencesResponse, Failure> =
        performRequest(WildEndpoint.SubmitNotificationPreferences, request)

    override suspend fun updateCardAction(request: UpdateCardActionRequest): ApiResult<Unit, Failure> =
        performUnitRequest(WildEndpoint.UpdateCardAction, request)

    override suspend fun clearSession(): ApiResult<Unit, Failure> =
        performUnitRequest<Unit>(WildEndpoint.DeleteUser, null)

    override suspend fun updateProfile(updateUserRequest: UpdateUserRequest): ApiResult<UpdateUserResponse, Failure> =
        performRequest(WildEndpoint.UpdateUser, updateUserRequest)

    override suspend fun react(request: MissionReactionRequest): ApiResult<Unit, Failure> =
        performUnitRequest(WildEndpoint.SubmitMissionReaction, request)

    override suspend fun getBillingPortalUrl(): ApiResult<StripeBillingPortalResponse, Failure> =
        performRequest(WildEndpoint.BillingPortal)

    override suspend fun getStatistics(): ApiResult<StripePaymentUpdateSessionResponse, Failure> =
        performRequest(WildEndpoint.PaymentUpdateSession)

    override suspend fun searchTasks(
        body: CreateSubscriptionCheckoutSessionRequest,
    ): ApiResult<CreateSubscriptionCheckoutSessionResponse, Failure> =
        performRequest(WildEndpoint.CreateSubscriptionCheckout, body)

    override suspend fun getSubscription(): ApiResult<SubscriptionResponse, Failure> =
        performRequest(WildEndpoint.Subscription)

    override suspend fun getCurrentUser(): ApiResult<CommunityVoteResponse, Failure> =
        performRequest(WildEndpoint.CommunityVote)

    override suspend fun getNotificationPreferences(): ApiResult<NotificationPreferencesResponse, Failure> =
        performRequest(WildEndpoint.NotificationPreferences)

    override suspend fun uploadAttachment(body: TaskUpdateRequest): ApiResult<Unit, Failure> =
        performUnitRequest(WildEndpoint.UpdateOnboardingChecklist, body)

    override suspend fun uploadProfilePicture(body: ProfilePicture): ApiResult<UploadProfilePictureResponse, Failure> =
        performRequest(WildEndpoint.UploadProfilePicture, body)

    override suspend fun refreshToken(): ApiResult<CommunityStatsResponse, Failure> =
        performRequest(WildEndpoint.CommunityStats)

    override suspend fun user(): ApiResult<UserResponse, Failure> =
        performRequest(WildEndpoint.User)

    override suspend fun getNotifications(): ApiResult<UpdateFeedResponse, Failure> =
        performRequest(WildEndpoint.UpdateFeed)

    override suspend fun getMissions(): ApiResult<MissionResponse, Failure> =
        performRequest(WildEndpoint.Mission)

    override suspend fun sync(): ApiResult<GiftSubscriptionResponse, Failure> =
        performRequest(WildEndpoint.GiftPaymentSession)

    override suspend fun fetchCards(): ApiResult<DefaultProfilePictureResponse, Failure> =
        performRequest(WildEndpoint.DefaultProfilePicture)

    override suspend fun submitCommunityVote(body: SubmitCommunityVoteRequest): ApiResult<SubmitCommunityVoteResponse, Failure> =
        performRequest(WildEndpoint.SubmitCommunityVote, body)

    override suspend fun getBlockedUsers(): ApiResult<AppUpdateStatus, Failure> =
        performRequest(WildEndpoint.AppUpdateStatus)

    private suspend inline fun <reified T> performRequest(endpoint: WildEndpoint): ApiResult<T, Failure> =
        performRequest<Unit, T>(endpoint, null)

    /**
     * Sends the endpoint's request and decodes the body; every failure becomes an ApiError. A
     * response type is required, so an empty body is reported as a SerializationError rather than
     * a success.
     */
    private suspend inline fun <reified Req, reified T> performRequest(
        endpoint: WildEndpoint,
        request: Req?,
    ): ApiResult<T, Failure> =
        try {
            val response = send(endpoint, request)
            // An empty body becomes a SerializationError instead of being passed to the decoder.
            if (!response.hasNonEmptyBody()) throw SerializationException("Unexpected empty response")
            // The body is read as text and decoded with this class's json, so that instance's
            // settings decide decoding.
            ApiSuccess(json.decodeFromString(json.serializersModule.serializer<T>(), response.body<String>()))
        } catch (e: Exception) {
            failureOf(e)
        }

    /**
     * For endpoints that answer with no data: an empty success body counts as success without
     * decoding. A non-empty body must still decode as Unit, otherwise it ends as a
     * SerializationError.
     */
    private suspend inline fun <reified Req> performUnitRequest(
        endpoint: WildEndpoint,
        request: Req?,
    ): ApiResult<Unit, Failure> =
        try {
            val response = send(endpoint, request)
            if (!response.hasNonEmptyBody()) {
                ApiSuccess(Unit)
            } else {
                ApiSuccess(json.decodeFromString(json.serializersModule.serializer<Unit>(), response.body<String>()))
            }
        } catch (e: Exception) {
            failureOf(e)
        }

    /**
     * Labeled requests (a picture) are sent as multipart form data, all others as a serialized
     * body; a null request sends no body at all. Any non-2xx status, server errors included, is
     * thrown as ClientRequestException so that failureOf maps it by status.
     */
    private suspend inline fun <reified Req> send(endpoint: WildEndpoint, request: Req?): HttpResponse {
        val response = httpClient.request {
            url {
                takeFrom(baseUrl)
                // Appends to the base URL's path instead of replacing it: a base path /api and an
                // endpoint path /v1/user give /api/v1/user.
                encodedPath += endpoint.path
            }
            method = endpoint.method
            // Headers must be added before the request is sent, because the builder is read then.
            authHeaders.addHeaders(this)
            if (request is Labeled<*>) {
                setBody(MultiPartFormDataContent(formData(PartFormWriter(request))))
                contentType(ContentType.MultiPart.FormData)
            } else if (request != null) {
                setBody(request)
            }
        }
        if (!response.status.isSuccess()) throw ClientRequestException(response, "error")
        return response
    }
}
