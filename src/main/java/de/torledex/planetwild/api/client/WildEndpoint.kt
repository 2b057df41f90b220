/*
 * Describes each app request as an enum entry: its HTTP method, its path under /v1, its request
 * and response serializers, and a lambda that runs the matching WildApi call. A caller holding
 * only a RequestDescriptor can therefore both send the request and answer it from any WildApi
 * through the callable. Every lambda casts its first argument to WildApi. Entries with a request
 * serializer also cast the body to that serializer's type, while entries with a null request
 * serializer ignore the body.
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
import app.mission.MissionReactionRequest
import app.mission.MissionResponse
import app.notification.NotificationPreferencesResponse
import app.notification.SubmitNotificationPreferencesRequest
import app.notification.SubmitNotificationPreferencesResponse
import app.updates.TaskUpdateRequest
import app.user.model.DefaultProfilePictureResponse
import app.user.model.ProfilePicture
import app.user.model.UpdateUserRequest
import app.user.model.UpdateUserResponse
import de.torledex.planetwild.api.model.feed.UpdateCardActionRequest
import de.torledex.planetwild.api.model.payment.GiftSubscriptionResponse
import de.torledex.planetwild.api.model.request.ApiRequest
import de.torledex.planetwild.api.model.updates.UpdateFeedResponse
import de.torledex.planetwild.api.model.user.UploadProfilePictureResponse
import de.torledex.planetwild.api.model.user.UserResponse
import io.ktor.http.HttpMethod
import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.serializer

/**
 * The app's endpoints: method, path, body serializers and the WildApi call each stands for.
 */
enum class WildEndpoint(
    override val method: HttpMethod,
    override val path: String,
    override val requestSerializer: KSerializer<*>?,
    override val responseSerializer: KSerializer<*>?,
    override val callable: suspend (Any?, ApiRequest?) -> Any?,
) : RequestDescriptor {
    /**
     * The cast to WildApi throws ClassCastException if another object is passed, and GETs like
     * this one leave the body argument unused.
     */
    User(HttpMethod.Get, "/v1/user", null, UserResponse.serializer(), { api, _ -> (api as WildApi).user() }),
    /**
     * GET, PATCH and DELETE share the /v1/user path, so only the method tells them apart.
     */
    UpdateUser(HttpMethod.Patch, "/v1/user", UpdateUserRequest.serializer(), UpdateUserResponse.serializer(), { api, request -> (api as WildApi).updateProfile(request as UpdateUserRequest) }),
    /**
     * The response is typed Unit, as for the reaction, card action and checklist posts.
     */
    DeleteUser(HttpMethod.Delete, "/v1/user", null, Unit.serializer(), { api, _ -> (api as WildApi).deleteAccount() }),
    /**
     * The body is cast to ProfilePicture, the type its request serializer writes.
     */
    UploadProfilePicture(HttpMethod.Post, "/v1/user/profile-picture", ProfilePicture.serializer(), UploadProfilePictureResponse.serializer(), { api, request -> (api as WildApi).uploadProfilePicture(request as ProfilePicture) }),
    DefaultProfilePicture(HttpMethod.Get, "/v1/profile-pictures", null, DefaultProfilePictureResponse.serializer(), { api, _ -> (api as WildApi).getDefaultProfilePictures() }),
    Mission(HttpMethod.Get, "/v1/missions", null, MissionResponse.serializer(), { api, _ -> (api as WildApi).getMissions() }),
    SubmitMissionReaction(HttpMethod.Post, "/v1/missions/reactions", MissionReactionRequest.serializer(), Unit.serializer(), { api, request -> (api as WildApi).react(request as MissionReactionRequest) }),
    /**
     * UpdateFeed runs WildApi.getNotifications and decodes into UpdateFeedResponse's list of
     * cards.
     */
    UpdateFeed(HttpMethod.Get, "/v1/feed", null, UpdateFeedResponse.serializer(), { api, _ -> (api as WildApi).getNotifications() }),
    UpdateCardAction(HttpMethod.Post, "/v1/feed/card-action", UpdateCardActionRequest.serializer(), Unit.serializer(), { api, request -> (api as WildApi).updateCardAction(request as UpdateCardActionRequest) }),
    UpdateOnboardingChecklist(HttpMethod.Post, "/v1/onboarding-checklist", TaskUpdateRequest.serializer(), Unit.serializer(), { api, request -> (api as WildApi).updateOnboardingChecklist(request as TaskUpdateRequest) }),
    CommunityVote(HttpMethod.Get, "/v1/community-vote", null, CommunityVoteResponse.serializer(), { api, _ -> (api as WildApi).getCommunityVote() }),
    /**
     * CommunityVote and SubmitCommunityVote share /v1/community-vote, split by GET and POST, as
     * the notification preference pair does.
     */
    SubmitCommunityVote(HttpMethod.Post, "/v1/community-vote", SubmitCommunityVoteRequest.serializer(), SubmitCommunityVoteResponse.serializer(), { api, request -> (api as WildApi).submitCommunityVote(request as SubmitCommunityVoteRequest) }),
    CommunityStats(HttpMethod.Get, "/v1/community-stats", null, CommunityStatsResponse.serializer(), { api, _ -> (api as WildApi).getCommunityStats() }),
    NotificationPreferences(HttpMethod.Get, "/v1/notification-preferences", null, NotificationPreferencesResponse.serializer(), { api, _ -> (api as WildApi).getNotificationPreferences() }),
    SubmitNotificationPreferences(HttpMethod.Post, "/v1/notification-preferences", SubmitNotificationPreferencesRequest.serializer(), SubmitNotificationPreferencesResponse.serializer(), { api, request -> (api as WildApi).submitNotificationPreferences(request as SubmitNotificationPreferencesRequest) }),
    /**
     * The response type is written fully qualified because, inside this enum, the plain name
     * AppUpdateStatus would resolve to this entry.
     */
    AppUpdateStatus(HttpMethod.Get, "/v1/app-update-status", null, app.update.AppUpdateStatus.serializer(), { api, _ -> (api as WildApi).getAppUpdateStatus() }),
    /**
     * Subscription reads the current state with a GET, while creating a checkout session is a POST
     * with a typed body.
     */
    Subscription(HttpMethod.Get, "/v1/subscription", null, SubscriptionResponse.serializer(), { api, _ -> (api as WildApi).getSubscription() }),
    CreateSubscriptionCheckout(HttpMethod.Post, "/v1/payment/checkout-session", CreateSubscriptionCheckoutSessionRequest.serializer(), CreateSubscriptionCheckoutSessionResponse.serializer(), { api, request -> (api as WildApi).searchTasks(request as CreateSubscriptionCheckoutSessionRequest) }),
    /**
     * This entry and the payment entries after it are POSTs with no request serializer, so their
     * lambdas ignore the body argument.
     */
    PaymentSession(HttpMethod.Post, "/v1/payment/session", null, PaymentSessionResponse.serializer(), { api, _ -> (api as WildApi).createPaymentSession() }),
    BillingPortal(HttpMethod.Post, "/v1/payment/billing-portal", null, StripeBillingPortalResponse.serializer(), { api, _ -> (api as WildApi).getBillingPortalUrl() }),
    PaymentUpdateSession(HttpMethod.Post, "/v1/payment/payment-update-session", null, StripePaymentUpdateSessionResponse.serializer(), { api, _ -> (api as WildApi).createPaymentUpdateSession() }),
    GiftPaymentSession(HttpMethod.Post, "/v1/payment/gift-session", null, GiftSubscriptionResponse.serializer(), { api, _ -> (api as WildApi).sync() }),
}
