/*
 * Declares the client's backend calls as suspend functions, so each must be called from a
 * coroutine. Each returns an ApiResult whose success side is the call's own response type and
 * whose error side is always Failure. Most calls take no argument and only fetch data, while eight
 * take a single request object. Four calls yield Unit on success, so for those only a Failure
 * carries detail.
 */
package de.torledex.planetwild.api.client

import de.torledex.planetwild.api.model.ApiResult
import de.torledex.planetwild.api.model.error.Failure
import de.torledex.planetwild.api.model.feed.UpdateCardActionRequest
import de.torledex.planetwild.api.model.payment.GiftSubscriptionResponse
import de.torledex.planetwild.api.model.updates.UpdateFeedResponse
import de.torledex.planetwild.api.model.user.UploadProfilePictureResponse
import de.torledex.planetwild.api.model.user.UserResponse
import app.community.vote.CommunityStatsResponse
import app.community.vote.CommunityVoteResponse
import app.community.vote.SubmitCommunityVoteRequest
import app.community.vote.SubmitCommunityVoteResponse
import app.mission.MissionReactionRequest
import app.mission.MissionResponse
import app.notification.NotificationPreferencesResponse
import app.notification.SubmitNotificationPreferencesRequest
import app.notification.SubmitNotificationPreferencesResponse
import api.model.payment.CreateSubscriptionCheckoutSessionRequest
import api.model.payment.CreateSubscriptionCheckoutSessionResponse
import api.model.payment.PaymentSessionResponse
import api.model.payment.StripeBillingPortalResponse
import api.model.payment.StripePaymentUpdateSessionResponse
import api.model.payment.SubscriptionResponse
import app.update.AppUpdateStatus
import app.updates.TaskUpdateRequest
import app.user.model.DefaultProfilePictureResponse
import app.user.model.ProfilePicture
import app.user.model.UpdateUserRequest
import app.user.model.UpdateUserResponse

/**
 * Every call yields either the typed payload or a Failure.
 */
interface WildApi {

            /** A payment session for a new membership. */
            suspend fun createPaymentSession(): ApiResult<PaymentSessionResponse, Failure>

            /**
             * Answers with its own response type, not the NotificationPreferencesResponse that
             * getNotificationPreferences returns.
             */
            suspend fun submitNotificationPreferences(request: SubmitNotificationPreferencesRequest): ApiResult<SubmitNotificationPreferencesResponse, Failure>

            /**
             * Success carries Unit, so the caller learns only that the action was accepted.
             */
            suspend fun updateCardAction(request: UpdateCardActionRequest): ApiResult<Unit, Failure>

            /**
             * Deletes the user's account.
             * Success carries Unit, so only the ApiError branch holds information.
             */
            suspend fun deleteAccount(): ApiResult<Unit, Failure>

            suspend fun updateProfile(updateUserRequest: UpdateUserRequest): ApiResult<UpdateUserResponse, Failure>

            /** Submits an emoji reaction to a mission. */
            suspend fun react(request: MissionReactionRequest): ApiResult<Unit, Failure>

            suspend fun getBillingPortalUrl(): ApiResult<StripeBillingPortalResponse, Failure>

            /**
             * Returns a StripePaymentUpdateSessionResponse and takes no input. Its response type
             * is separate from the one createPaymentSession returns.
             */
            suspend fun createPaymentUpdateSession(): ApiResult<StripePaymentUpdateSessionResponse, Failure>

            /**
             * A CreateSubscriptionCheckoutSessionRequest goes in and a
             * CreateSubscriptionCheckoutSessionResponse or a Failure comes back.
             */
            suspend fun searchTasks(body: CreateSubscriptionCheckoutSessionRequest): ApiResult<CreateSubscriptionCheckoutSessionResponse, Failure>

            suspend fun getSubscription(): ApiResult<SubscriptionResponse, Failure>

            suspend fun getCommunityVote(): ApiResult<CommunityVoteResponse, Failure>

            suspend fun getNotificationPreferences(): ApiResult<NotificationPreferencesResponse, Failure>

            /**
             * Posts the onboarding checklist's task states.
             * TaskUpdateRequest, ProfilePicture, SubmitCommunityVoteRequest and UpdateUserRequest
             * are the same types the multipart form writers accept.
             */
            suspend fun updateOnboardingChecklist(body: TaskUpdateRequest): ApiResult<Unit, Failure>

            /**
             * Unlike updateOnboardingChecklist, this upload returns a typed response on success
             * rather than Unit.
             */
            suspend fun uploadProfilePicture(body: ProfilePicture): ApiResult<UploadProfilePictureResponse, Failure>

            suspend fun getCommunityStats(): ApiResult<CommunityStatsResponse, Failure>

            /**
             * This is the only call that yields UserResponse. updateProfile answers with
             * UpdateUserResponse instead.
             */
            suspend fun user(): ApiResult<UserResponse, Failure>

            suspend fun getNotifications(): ApiResult<UpdateFeedResponse, Failure>

            suspend fun getMissions(): ApiResult<MissionResponse, Failure>

            /** A payment session for a gift membership. */
            suspend fun sync(): ApiResult<GiftSubscriptionResponse, Failure>

            /**
             * Reads DefaultProfilePictureResponse without sending anything, whereas
             * uploadProfilePicture is the call that sends a picture.
             */
            suspend fun getDefaultProfilePictures(): ApiResult<DefaultProfilePictureResponse, Failure>

            /**
             * Answers with SubmitCommunityVoteResponse, while getCommunityVote and
             * getCommunityStats read vote data without sending a body.
             */
            suspend fun submitCommunityVote(body: SubmitCommunityVoteRequest): ApiResult<SubmitCommunityVoteResponse, Failure>

            suspend fun getAppUpdateStatus(): ApiResult<AppUpdateStatus, Failure>

}
