package de.torledex.planetwild.api.mock

import de.torledex.planetwild.api.auth.AuthApi
import de.torledex.planetwild.api.client.WildApi
import de.torledex.planetwild.api.model.ApiResult
import de.torledex.planetwild.api.model.ApiSuccess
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
import de.torledex.planetwild.api.model.feed.UpdateCardActionRequest
import api.model.payment.CheckoutSessionRequest
import api.model.payment.CreateSubscriptionCheckoutSessionResponse
import de.torledex.planetwild.api.model.payment.GiftSubscriptionResponse
import api.model.payment.PaymentSessionResponse
import api.model.payment.StripeBillingPortalResponse
import api.model.payment.StripePaymentUpdateSessionResponse
import api.model.payment.SubscriptionResponse
import app.community.vote.CommunityStatsResponse
import app.community.vote.CommunityVoteResponse
import app.community.vote.SubmitCommunityVoteRequest
import app.community.vote.SubmitCommunityVoteResponse
import app.mission.MissionReactionRequest
import app.mission.MissionResponse
import app.notification.NotificationPreferences
import app.notification.NotificationPreferencesResponse
import app.notification.SubmitNotificationPreferencesRequest
import app.notification.SubmitNotificationPreferencesResponse
import app.update.AppUpdateStatus
import app.updates.TaskUpdateRequest
import de.torledex.planetwild.app.updates.UpdateFeedResponse
import app.user.model.DefaultProfilePictureResponse
import app.user.model.ProfilePicture
import de.torledex.planetwild.app.user.model.SettingsPresenterProvider
import app.user.model.UpdateUserRequest
import app.user.model.UpdateUserResponse
import de.torledex.planetwild.app.user.model.UploadProfilePictureResponse

/**
 * Offline WildApi and AuthApi. Every call returns ApiSuccess, ignores its arguments and keeps no
 * state. Values are read from mockConfig at call time, so repeated calls return the same object
 * instances, and reassigned holder fields take effect on the next call.
 */
class MockWildApi(
    private val mockConfig: MockConfig
) : WildApi, AuthApi {

    override suspend fun deleteAccount(): ApiResult<Unit> {
        return ApiSuccess(Unit)
    }

    override suspend fun getNotifications(): ApiResult<UpdateFeedResponse> {
        return ApiSuccess(mockConfig.updateFeedResponse)
    }

    override suspend fun getNotificationsCount(): ApiResult<MissionResponse> {
        return ApiSuccess(mockConfig.mission)
    }

    override suspend fun getBlockedUsers(): ApiResult<AppUpdateStatus> {
        return ApiSuccess(mockConfig.appUpdateStatus)
    }

    /**
     * Wraps the already-answered vote stored in errorBuilder as a success.
     */
    override suspend fun getCurrentUser(): ApiResult<CommunityVoteResponse> {
        return ApiSuccess(mockConfig.communityVote.errorBuilder)
    }

    override suspend fun getStatistics(): ApiResult<StripePaymentUpdateSessionResponse> {
        return ApiSuccess(mockConfig.subscription.subscriptionPaymentMethod)
    }

    override suspend fun refreshToken(): ApiResult<CommunityStatsResponse> {
        return ApiSuccess(mockConfig.communityStats)
    }

    override suspend fun sync(): ApiResult<GiftSubscriptionResponse> {
        return ApiSuccess(mockConfig.giftSubscription.giftSubscriptionResponse)
    }

    override suspend fun upload(attachment: TaskUpdateRequest): ApiResult<Unit> {
        return ApiSuccess(Unit)
    }

    /**
     * The action is not applied, so getNotifications keeps returning the same cards.
     */
    override suspend fun updateCardAction(action: UpdateCardActionRequest): ApiResult<Unit> {
        return ApiSuccess(Unit)
    }

    override suspend fun user(): ApiResult<SettingsPresenterProvider> {
        return ApiSuccess(mockConfig.user)
    }

    override suspend fun getSettings(): ApiResult<SubscriptionResponse> {
        return ApiSuccess(mockConfig.subscription.currentSubscription)
    }

    /**
     * Narrowed to ApiSuccess. Callers holding a MockWildApi reference can read the value without
     * handling a failure case.
     */
    override suspend fun search(request: CheckoutSessionRequest): ApiSuccess<CreateSubscriptionCheckoutSessionResponse> {
        return ApiSuccess(mockConfig.subscription.subscriptionList)
    }

    override suspend fun getCollections(): ApiResult<StripeBillingPortalResponse> {
        return ApiSuccess(mockConfig.subscription.subscriptionInvoices)
    }

    override suspend fun getFeed(): ApiResult<PaymentSessionResponse> {
        return ApiSuccess(mockConfig.subscription.subscriptionCancellation)
    }

    /**
     * The uploaded data is discarded. The response always carries the configured user and picture
     * URL.
     */
    override suspend fun uploadProfilePicture(data: ProfilePicture): ApiResult<UploadProfilePictureResponse> {
        return ApiSuccess(mockConfig.uploadProfilePicture)
    }

    override suspend fun fetchCards(): ApiResult<DefaultProfilePictureResponse> {
        return ApiSuccess(mockConfig.defaultProfilePicture)
    }

    override suspend fun getNotificationPreferences(): ApiResult<NotificationPreferencesResponse> {
        // The cast throws ClassCastException if c holds anything other than
        // NotificationPreferences.
        return ApiSuccess(NotificationPreferencesResponse(mockConfig.notificationPreferences.c as NotificationPreferences))
    }

    /**
     * Nothing is stored. The response echoes the configured preferences, not the submitted ones,
     * so a later getNotificationPreferences is unchanged.
     */
    override suspend fun updateNotificationPreferences(request: SubmitNotificationPreferencesRequest): ApiSuccess<SubmitNotificationPreferencesResponse.Submitted> {
        return ApiSuccess(SubmitNotificationPreferencesResponse.Submitted(
            notificationPreferences = mockConfig.notificationPreferences.c as NotificationPreferences
        ))
    }

    override suspend fun submitCommunityVote(request: SubmitCommunityVoteRequest): ApiResult<SubmitCommunityVoteResponse> {
        return ApiSuccess(mockConfig.communityVote.successBuilder)
    }

    /**
     * The request is ignored, so edits never show up in the returned user.
     */
    override suspend fun updateProfile(request: UpdateUserRequest): ApiResult<UpdateUserResponse> {
        return ApiSuccess(mockConfig.updateUser)
    }

    override suspend fun react(request: MissionReactionRequest): ApiSuccess<Unit> {
        return ApiSuccess(Unit)
    }

    /**
     * Every request receives the same session string, generated once when the config was built.
     */
    override suspend fun signUp(request: SignUpRequest): ApiResult<SignUpResponse> {
        return ApiSuccess(mockConfig.auth.signUp)
    }

    override suspend fun signIn(request: SignInRequest): ApiResult<SignInResponse> {
        return ApiSuccess(mockConfig.auth.signIn)
    }

    override suspend fun validateCode(request: ValidateCodeRequest): ApiResult<ValidateCodeResponse> {
        return ApiSuccess(mockConfig.auth.signInValidateCodeResponse)
    }

    /**
     * Reports issued tokens on every check, whatever session the request names.
     */
    override suspend fun checkAuthSessionStatus(request: AuthSessionStatusRequest): ApiResult<AuthSessionStatusResponse> {
        return ApiSuccess(mockConfig.auth.authSessionStatus)
    }

    /**
     * Returns the same fixed pair each time, so the refresh token never changes across renewals.
     */
    override suspend fun renewTokens(request: RenewTokensRequest): ApiResult<RenewTokensResponse> {
        return ApiSuccess(mockConfig.auth.renewTokens)
    }

    override suspend fun googleAuth(request: GoogleAuthRequest): ApiResult<GoogleAuthResponse> {
        return ApiSuccess(mockConfig.auth.googleAuth)
    }

    override suspend fun signOut(): ApiResult<Unit> {
        return ApiSuccess(Unit)
    }
}
