/*
 * Serves every MockApi call from a MockConfig instead of a network. Each method reads its field
 * from the config at call time and wraps it in ApiSuccess, so no call here produces a Failure and
 * request arguments never affect the result. Because the reads happen on each call, changes made
 * through the config's mutable holders, such as SubscriptionMocks vars or the
 * notification-preferences ref, show up on the next call. Calls that only acknowledge an action
 * return ApiSuccess(Unit) and change no state.
 */
package de.torledex.planetwild.api.mock

import de.torledex.planetwild.api.model.ApiResult
import de.torledex.planetwild.api.model.ApiSuccess
import de.torledex.planetwild.api.model.error.Failure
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
import api.model.payment.CreateSubscriptionCheckoutSessionRequest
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
import de.torledex.planetwild.api.model.updates.UpdateFeedResponse
import app.user.model.DefaultProfilePictureResponse
import app.user.model.ProfilePicture
import de.torledex.planetwild.api.model.user.UserResponse
import app.user.model.UpdateUserRequest
import app.user.model.UpdateUserResponse
import de.torledex.planetwild.api.model.user.UploadProfilePictureResponse

class MockWildApi(
    private val mockConfig: MockConfig
) : MockApi {

    /**
     * Exposes the same MockConfig instance the methods read, so an in-place change made through it
     * is seen by later calls.
     */
    override val serverState: MockConfig
        get() = mockConfig

    /**
     * Reports success without touching the config, so user() still returns the same user
     * afterwards.
     */
    override suspend fun deleteAccount(): ApiResult<Unit, Failure> {
        return ApiSuccess(Unit)
    }

    /**
     * Returns the update feed cards in the order stored in updateFeedResponse; nothing here sorts
     * them.
     */
    override suspend fun getNotifications(): ApiResult<UpdateFeedResponse, Failure> {
        return ApiSuccess(mockConfig.updateFeedResponse)
    }

    override suspend fun getMissions(): ApiResult<MissionResponse, Failure> {
        return ApiSuccess(mockConfig.mission)
    }

    override suspend fun getAppUpdateStatus(): ApiResult<AppUpdateStatus, Failure> {
        return ApiSuccess(mockConfig.appUpdateStatus)
    }

    /**
     * Returns communityVote.errorBuilder as a success; with the default config that is the
     * Answered response with one answer per category.
     */
    override suspend fun getCommunityVote(): ApiResult<CommunityVoteResponse, Failure> {
        return ApiSuccess(mockConfig.communityVote.errorBuilder)
    }

    override suspend fun createPaymentUpdateSession(): ApiResult<StripePaymentUpdateSessionResponse, Failure> {
        return ApiSuccess(mockConfig.subscription.subscriptionPaymentMethod)
    }

    override suspend fun getCommunityStats(): ApiResult<CommunityStatsResponse, Failure> {
        return ApiSuccess(mockConfig.communityStats)
    }

    /**
     * Returns the response held in GiftSubscriptionMock; the read throws
     * UninitializedPropertyAccessException if that lateinit field was never assigned.
     */
    override suspend fun sync(): ApiResult<GiftSubscriptionResponse, Failure> {
        return ApiSuccess(mockConfig.giftSubscription.giftSubscriptionResponse)
    }

    override suspend fun updateOnboardingChecklist(body: TaskUpdateRequest): ApiResult<Unit, Failure> {
        return ApiSuccess(Unit)
    }

    override suspend fun updateCardAction(request: UpdateCardActionRequest): ApiResult<Unit, Failure> {
        return ApiSuccess(Unit)
    }

    override suspend fun user(): ApiResult<UserResponse, Failure> {
        return ApiSuccess(mockConfig.user)
    }

    /**
     * Reads currentSubscription at call time, so reassigning that var on serverState.subscription
     * changes the next result.
     */
    override suspend fun getSubscription(): ApiResult<SubscriptionResponse, Failure> {
        return ApiSuccess(mockConfig.subscription.currentSubscription)
    }

    /**
     * Returns the checkout session stored as subscriptionList regardless of body. It is declared
     * to return ApiSuccess rather than ApiResult, so a caller holding a MockWildApi gets the
     * success value directly, with no Failure case to handle.
     */
    override suspend fun searchTasks(body: CreateSubscriptionCheckoutSessionRequest): ApiSuccess<CreateSubscriptionCheckoutSessionResponse> {
        return ApiSuccess(mockConfig.subscription.subscriptionList)
    }

    override suspend fun getBillingPortalUrl(): ApiResult<StripeBillingPortalResponse, Failure> {
        return ApiSuccess(mockConfig.subscription.subscriptionInvoices)
    }

    override suspend fun createPaymentSession(): ApiResult<PaymentSessionResponse, Failure> {
        return ApiSuccess(mockConfig.subscription.subscriptionCancellation)
    }

    override suspend fun uploadProfilePicture(body: ProfilePicture): ApiResult<UploadProfilePictureResponse, Failure> {
        return ApiSuccess(mockConfig.uploadProfilePicture)
    }

    override suspend fun getDefaultProfilePictures(): ApiResult<DefaultProfilePictureResponse, Failure> {
        return ApiSuccess(mockConfig.defaultProfilePicture)
    }

    override suspend fun getNotificationPreferences(): ApiResult<NotificationPreferencesResponse, Failure> {
        // The cast throws ClassCastException if element holds anything other than
        // NotificationPreferences.
        return ApiSuccess(NotificationPreferencesResponse(mockConfig.notificationPreferences.element as NotificationPreferences))
    }

    /**
     * Ignores the submitted preferences and echoes back the stored element, so
     * getNotificationPreferences returns the same value after a submit. To change that value,
     * assign a new NotificationPreferences to the ref's element. The same cast as in
     * getNotificationPreferences applies here.
     */
    override suspend fun submitNotificationPreferences(request: SubmitNotificationPreferencesRequest): ApiSuccess<SubmitNotificationPreferencesResponse.Submitted> {
        return ApiSuccess(SubmitNotificationPreferencesResponse.Submitted(
            preferences = mockConfig.notificationPreferences.element as NotificationPreferences
        ))
    }

    /**
     * Returns the same successBuilder response for every request body.
     */
    override suspend fun submitCommunityVote(body: SubmitCommunityVoteRequest): ApiResult<SubmitCommunityVoteResponse, Failure> {
        return ApiSuccess(mockConfig.communityVote.successBuilder)
    }

    /**
     * Returns updateUser unchanged. The fields in updateUserRequest are not applied, and user()
     * keeps returning its own, separate user.
     */
    override suspend fun updateProfile(updateUserRequest: UpdateUserRequest): ApiResult<UpdateUserResponse, Failure> {
        return ApiSuccess(mockConfig.updateUser)
    }

    /**
     * Like searchTasks, declared with the narrower ApiSuccess return type.
     */
    override suspend fun react(request: MissionReactionRequest): ApiSuccess<Unit> {
        return ApiSuccess(Unit)
    }

    /**
     * Returns the MagicLinkSent response with its fixed session string, so each signUp call
     * returns the same session until the config is replaced.
     */
    override suspend fun signUp(request: SignUpRequest): ApiResult<SignUpResponse, Failure> {
        return ApiSuccess(mockConfig.auth.signUp)
    }

    override suspend fun signIn(request: SignInRequest): ApiResult<SignInResponse, Failure> {
        return ApiSuccess(mockConfig.auth.signIn)
    }

    /**
     * Returns the configured validation result for any code, so with the default
     * ValidationSucceeded every code passes.
     */
    override suspend fun validateCode(request: ValidateCodeRequest): ApiResult<ValidateCodeResponse, Failure> {
        return ApiSuccess(mockConfig.auth.signInValidateCodeResponse)
    }

    /**
     * Returns the same TokenPairIssued response for any session in the request.
     */
    override suspend fun checkAuthSessionStatus(request: AuthSessionStatusRequest): ApiResult<AuthSessionStatusResponse, Failure> {
        return ApiSuccess(mockConfig.auth.authSessionStatus)
    }

    /**
     * Returns the configured token pair, whatever refresh token the request carries.
     */
    override suspend fun renewTokens(request: RenewTokensRequest): ApiResult<RenewTokensResponse, Failure> {
        return ApiSuccess(mockConfig.auth.renewTokens)
    }

    /**
     * Returns mockConfig.auth.googleAuth for every request.
     */
    override suspend fun submitForm(request: GoogleAuthRequest): ApiResult<GoogleAuthResponse, Failure> {
        return ApiSuccess(mockConfig.auth.googleAuth)
    }

    /**
     * Acknowledges sign-out without clearing any config state.
     */
    override suspend fun signOut(): ApiResult<Unit, Failure> {
        return ApiSuccess(Unit)
    }
}
