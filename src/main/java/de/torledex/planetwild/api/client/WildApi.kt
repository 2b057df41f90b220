package de.torledex.planetwild.api.client

import de.torledex.planetwild.api.model.feed.UpdateCardActionRequest
import errors.ApiError
import app.mission.MissionReactionRequest
import app.notification.SubmitNotificationPreferencesRequest
import app.notification.SubmitNotificationPreferencesResponse
import api.model.payment.CheckoutSessionRequest
import api.model.payment.CreateSubscriptionCheckoutSessionResponse
import api.model.payment.StripeBillingPortalResponse
import api.model.payment.StripePaymentUpdateSessionResponse
import result.ApiResult
import app.updates.TaskUpdateRequest
import app.user.model.ProfilePicture
import app.user.model.UpdateUserRequest
import app.community.vote.SubmitCommunityVoteRequest

/**
 * Calls returning ApiResult yield either the typed payload or an ApiError. Calls returning Any
 * leave the result type to the implementation.
 */
interface WildApi {

            suspend fun getFeed(): Any

            suspend fun fetchCards(dcVariableLabel: SubmitNotificationPreferencesRequest): ApiResult<SubmitNotificationPreferencesResponse, ApiError>

            suspend fun updateCardAction(dcVariableLabel: UpdateCardActionRequest): ApiResult<Unit, ApiError>

            /**
             * Success carries Unit, so only the ApiError branch holds information.
             */
            suspend fun clearSession(): ApiResult<Unit, ApiError>

            suspend fun updateProfile(body: UpdateUserRequest): Any

            suspend fun updatePassword(body: MissionReactionRequest): ApiResult<Unit, ApiError>

            suspend fun getCollections(): ApiResult<StripeBillingPortalResponse, ApiError>

            suspend fun getStatistics(): ApiResult<StripePaymentUpdateSessionResponse, ApiError>

            /**
             * A CheckoutSessionRequest goes in and a CreateSubscriptionCheckoutSessionResponse or
             * an ApiError comes back.
             */
            suspend fun searchTasks(body: CheckoutSessionRequest): ApiResult<CreateSubscriptionCheckoutSessionResponse, ApiError>

            suspend fun getSettings(): Any

            suspend fun getCurrentUser(): Any

            suspend fun deleteAccount(): Any

            /**
             * TaskUpdateRequest, ProfilePicture, SubmitCommunityVoteRequest and UpdateUserRequest
             * are the same types the multipart form writers accept.
             */
            suspend fun uploadAttachment(body: TaskUpdateRequest): Any

            suspend fun uploadProfilePicture(body: ProfilePicture): Any

            suspend fun refreshToken(): Any

            suspend fun user(): Any

            suspend fun getNotifications(): Any

            suspend fun getNotificationsCount(): Any

            suspend fun sync(): Any

            suspend fun signOut(): Any

            suspend fun uploadFile(body: SubmitCommunityVoteRequest): Any

            suspend fun getBlockedUsers(): Any

}
