/*
 * Gathers one canned response per MockWildApi endpoint into a single data class, so a test or
 * preview can describe the whole fake server state in one object. MockWildApi keeps the instance
 * and reads the matching field on every call, wrapping it in ApiSuccess. Most fields are immutable
 * values that are swapped with copy(). The subscription, giftSubscription and
 * notificationPreferences fields are mutable holders whose contents can be reassigned in place,
 * and the next call sees the change. The no-argument constructor fills every field with a complete
 * default set built from IdGenerator ids and the current UTC clock.
 */
package de.torledex.planetwild.api.mock

import api.model.auth.AuthSessionStatusResponse
import api.model.auth.GoogleAuthResponse
import api.model.auth.RenewTokensResponse
import api.model.auth.SignInResponse
import api.model.auth.SignUpResponse
import api.model.auth.TokenPair
import api.model.auth.User
import api.model.auth.ValidateCodeResponse
import api.model.payment.CreateSubscriptionCheckoutSessionResponse
import de.torledex.planetwild.api.model.payment.GiftSubscriptionResponse
import api.model.payment.PaymentSessionResponse
import api.model.payment.StripeBillingPortalResponse
import api.model.payment.StripePaymentUpdateSessionResponse
import api.model.payment.SubscriptionResponse
import app.community.vote.CommunityStats
import app.community.vote.CommunityStatsResponse
import app.community.vote.CommunityVoteAnswer
import app.community.vote.CommunityVoteResponse
import app.community.vote.CommunityVoteResult
import app.community.vote.SubmitCommunityVoteResponse
import app.mission.Mission
import app.mission.MissionAttribution
import app.mission.MissionResponse
import app.mission.Partner
import app.mission.UpcomingMission
import app.notification.NotificationPreferences
import app.update.AppUpdateStatus
import app.updates.UpdateCard
import de.torledex.planetwild.api.model.updates.UpdateFeedResponse
import app.user.model.DefaultProfilePicture
import app.user.model.DefaultProfilePictureResponse
import de.torledex.planetwild.api.model.user.UserResponse
import app.user.model.UpdateUserResponse
import de.torledex.planetwild.api.model.user.UploadProfilePictureResponse
import de.torledex.planetwild.model.community.CommunityVoteAnswerType
import de.torledex.planetwild.model.community.CommunityVoteCategory
import de.torledex.planetwild.model.mission.MissionCategory
import de.torledex.planetwild.model.notification.NotificationPreferencesStatus
import de.torledex.planetwild.model.subscription.BillingPeriod
import de.torledex.planetwild.model.subscription.SubscriptionPlan
import de.torledex.planetwild.model.subscription.SubscriptionStatus
import kotlinx.datetime.Instant
import kotlinx.datetime.toKotlinInstant
import io.ktor.http.HttpStatusCode
import kotlin.jvm.internal.Ref
import money.Price
import java.time.Clock

/**
 * Each component is the source for one or more MockWildApi methods, for example user for user(),
 * updateUser for updateProfile and mission for getMissions. SubscriptionMocks and
 * GiftSubscriptionMock are ordinary classes, so equals on two MockConfig values compares those
 * holders by identity, and two separately built configs are never equal even when their contents
 * match. copy() is shallow and reuses the same holder objects, so a copy and its source share
 * them, and an in-place change through one shows in both.
 */
data class MockConfig(
    val status: HttpStatusCode,
    @Suppress("unused") val appUpdateStatus: AppUpdateStatus,
    @Suppress("unused") val user: UserResponse,
    val updateUser: UpdateUserResponse,
    val auth: MockEngineSettings,
    val subscription: SubscriptionMocks,
    val mission: MissionResponse,
    val communityVote: MockResponseBuilders,
    val notificationPreferences: Ref.ObjectRef<Any?>,
    val defaultProfilePicture: DefaultProfilePictureResponse,
    val uploadProfilePicture: UploadProfilePictureResponse,
    @Suppress("unused") val communityStats: CommunityStatsResponse,
    val giftSubscription: GiftSubscriptionMock,
    @Suppress("unused") val updateFeedResponse: UpdateFeedResponse
) {

    /**
     * Builds the default fake server state, and every evaluation creates fresh values. Each of the
     * five User objects gets its own IdGenerator.randomInt id and randomUuid analyticsId, and its
     * joinedAt reads Clock.systemUTC() at that moment. As a result, user(), updateProfile,
     * checkAuthSessionStatus, submitForm and uploadProfilePicture return users with different ids,
     * and two configs built one after another differ. Both auth sessions are "sess-" followed by a
     * new UUID. Only the uploadProfilePicture user has a profilePictureUrl; the others leave it
     * null. The token pairs use fixed access and refresh strings.
     */
    @Suppress("unused")
    constructor() : this(
        status = HttpStatusCode.OK,
        appUpdateStatus = AppUpdateStatus.AppUpToDate,
        user = UserResponse(
            user = User(
                id = IdGenerator.randomInt().toString(),
                analyticsId = IdGenerator.randomUuid(),
                email = "test@mail.example",
                firstName = "first",
                lastName = "last",
                referralCode = "JB5E7D",
                hasSourceAttribution = false,
                joinedAt = Clock.systemUTC().instant().toKotlinInstant(),
                profilePictureUrl = null,
            )
        ),
        updateUser = UpdateUserResponse.UserUpdated(
            user = User(
                id = IdGenerator.randomInt().toString(),
                analyticsId = IdGenerator.randomUuid(),
                email = "test@mail.example",
                firstName = "first",
                lastName = "last",
                referralCode = "JB5E7D",
                hasSourceAttribution = false,
                joinedAt = Clock.systemUTC().instant().toKotlinInstant(),
                profilePictureUrl = null,
            )
        ),
        auth = MockEngineSettings(
            signUp = SignUpResponse.MagicLinkSent(
                authSession = "sess-${IdGenerator.randomUuid()}"
            ),
            signIn = SignInResponse.MagicLinkSent(
                authSession = "sess-${IdGenerator.randomUuid()}"
            ),
            signInValidateCodeResponse = ValidateCodeResponse.ValidationSucceeded,
            authSessionStatus = AuthSessionStatusResponse.TokenPairIssued(
                user = User(
                    id = IdGenerator.randomInt().toString(),
                    analyticsId = IdGenerator.randomUuid(),
                    email = "test@mail.example",
                    firstName = "first",
                    lastName = "last",
                    referralCode = "JB5E7D",
                    hasSourceAttribution = false,
                    joinedAt = Clock.systemUTC().instant().toKotlinInstant(),
                    profilePictureUrl = null,
                ),
                tokens = TokenPair(
                    accessToken = "access-token",
                    refreshToken = "refresh-token"
                )
            ),
            renewTokens = RenewTokensResponse.TokenPairIssued(
                tokens = TokenPair(
                    accessToken = "access-token",
                    refreshToken = "refresh-token"
                )
            ),
            googleAuth = GoogleAuthResponse.TokenPairIssued(
                user = User(
                    id = IdGenerator.randomInt().toString(),
                    analyticsId = IdGenerator.randomUuid(),
                    email = "test@mail.example",
                    firstName = "first",
                    lastName = "last",
                    referralCode = "JB5E7D",
                    hasSourceAttribution = false,
                    joinedAt = Clock.systemUTC().instant().toKotlinInstant(),
                    profilePictureUrl = null,
                ),
                tokens = TokenPair(
                    accessToken = "access-token",
                    refreshToken = "refresh-token"
                )
            )
        ),
        subscription = SubscriptionMocks().apply {
            // Returned by searchTasks for any request body. Every SubscriptionMocks field is
            // lateinit, so this apply block must assign all five before the matching MockWildApi
            // calls run, or the read throws UninitializedPropertyAccessException. For example,
            // leaving out currentSubscription makes getSubscription throw while searchTasks still
            // works.
            subscriptionList = CreateSubscriptionCheckoutSessionResponse.CheckoutSessionCreated()
            // Returned by getSubscription: an active Starter plan billed monthly. priceInMinor
            // counts minor units, and EUR has two decimal places, so 1200 means 12.00 EUR.
            // Reassigning this var on the shared holder changes what the next getSubscription call
            // returns, without rebuilding MockConfig.
            currentSubscription = SubscriptionResponse.Subscription(
                SubscriptionPlan.Starter,
                SubscriptionStatus.Active,
                Price(
                    currency = "EUR",
                    priceInMinor = 1200
                ),
                BillingPeriod.Monthly
            )
            // Returned by getBillingPortalUrl. This value and the two below are built with
            // no-argument constructors, so they carry only those types' defaults. A test that
            // needs specific URLs or session data must assign its own instances.
            subscriptionInvoices =
                StripeBillingPortalResponse.StripeBillingPortalUrlCreated()
            // Returned by createPaymentUpdateSession.
            subscriptionPaymentMethod =
                StripePaymentUpdateSessionResponse.StripePaymentUpdateSessionCreated()
            // Returned by createPaymentSession.
            subscriptionCancellation = PaymentSessionResponse.PaymentSessionCreated()
        },
        mission = MissionResponse(
            missions = listOf(
                Mission(
                    id = IdGenerator.randomUuid(),
                    name = "Mission",
                    number = "1",
                    shortDescription = "A mission",
                    releaseDate = Clock.systemUTC().instant().toKotlinInstant(),
                    category = MissionCategory.Animal,
                    attribution = MissionAttribution(SubscriptionPlan.Starter),
                    backgroundImageUrl = "https://images.example/background.webp",
                    backgroundVideoUrl = "https://videos.example/background.mp4",
                    videoUrl = "https://videos.example/mission.mp4",
                    videoThumbnailUrl = "https://images.example/thumbnail.webp",
                    shareText = "Share this mission",
                    shareStickerUrl = "https://images.example/sticker.webp",
                    summary = "Summary",
                    reportText1 = "Report",
                    reportText2 = "Report",
                    moneyInvested = "1000",
                    achievedOutcomes = "Outcomes",
                    idealOutcomes = "Outcomes",
                    partner = Partner(),
                    colorHex = "#2E7D32",
                    textColorHex = "#FFFFFF",
                    cardTitle = "Mission",
                    cardImageUrl = "https://images.example/card.webp",
                    location = Mission.Location(lat = 52.5, lng = 13.4),
                    emoji = "\ud83e\udd8a",
                )
            ),
            upcomingMission = UpcomingMission(
                id = IdGenerator.randomUuid(),
                teaserVideoUrl = "https://videos.example/teaser.mp4",
            )
        ),
        communityVote = MockResponseBuilders().apply {
            // Returned by submitCommunityVote whatever the request holds, so the results never
            // reflect the submitted answers. Each of the four categories appears once with 25, so
            // the values add up to 100, in the same category order as the answers getCommunityVote
            // returns. MockWildApi returns both successBuilder and errorBuilder as they are,
            // inside ApiSuccess.
            successBuilder = SubmitCommunityVoteResponse.CommunityVoteSubmitted(
                results = listOf(
                    CommunityVoteResult(CommunityVoteCategory.Awareness, 25),
                    CommunityVoteResult(CommunityVoteCategory.Forests, 25),
                    CommunityVoteResult(CommunityVoteCategory.Oceans, 25),
                    CommunityVoteResult(CommunityVoteCategory.Animals, 25),
                )
            )
            // Returned by getCommunityVote. Each of the four categories carries a different answer
            // type, so every answer type appears in one response.
            errorBuilder = CommunityVoteResponse.Answered(
                answers = listOf(
                    CommunityVoteAnswer(
                        category = CommunityVoteCategory.Awareness,
                        answer = CommunityVoteAnswerType.Neutral
                    ),
                    CommunityVoteAnswer(
                        category = CommunityVoteCategory.Forests,
                        answer = CommunityVoteAnswerType.Important
                    ),
                    CommunityVoteAnswer(
                        category = CommunityVoteCategory.Oceans,
                        answer = CommunityVoteAnswerType.Skipped
                    ),
                    CommunityVoteAnswer(
                        category = CommunityVoteCategory.Animals,
                        answer = CommunityVoteAnswerType.Insignificant
                    ),
                )
            )
        },
        notificationPreferences = Ref.ObjectRef<Any?>().apply {
            // MockWildApi casts element back to NotificationPreferences. Storing any other type here
            // makes both notification-preference calls throw ClassCastException.
            element = NotificationPreferences(push = NotificationPreferencesStatus.All)
        },
        defaultProfilePicture = DefaultProfilePictureResponse(
            images = listOf(DefaultProfilePicture())
        ),
        uploadProfilePicture = UploadProfilePictureResponse.ProfilePictureUploaded(
            user = User(
                id = IdGenerator.randomInt().toString(),
                analyticsId = IdGenerator.randomUuid(),
                email = "test@mail.example",
                firstName = "first",
                lastName = "last",
                referralCode = "JB5E7D",
                hasSourceAttribution = false,
                joinedAt = Clock.systemUTC().instant().toKotlinInstant(),
                profilePictureUrl = "https://images.example/profile.png",
            )
        ),
        communityStats = CommunityStatsResponse(CommunityStats()),
        giftSubscription = GiftSubscriptionMock().apply {
            // Returned by sync. GiftSubscriptionMock keeps it in a lateinit var, so without this
            // assignment sync would throw UninitializedPropertyAccessException. It can later be
            // replaced in place on the shared holder.
            giftSubscriptionResponse = GiftSubscriptionResponse.GiftSubscriptionCreated()
        },
        updateFeedResponse = UpdateFeedResponse(
            cards = listOf(
                UpdateCard.AccountCreated(
                    id = "1",
                    displayDate = Instant.parse("2022-07-17T12:00:00Z"),
                    title = "Welcome Alex!",
                    body = "The entire Green Horizon team is welcoming you onboard Alex, it\u2019s good to have you \ud83e\udd17",
                    imageUrl = "https://images.example/card.webp"
                ),
                UpdateCard.MembershipStarted(
                    id = "2",
                    displayDate = Instant.parse("2022-07-17T20:00:00Z"),
                    title = "Membership started",
                    body = "Thank you so much for choosing Hero \ud83d\udcaa",
                    imageUrl = "https://images.example/badge.webp"
                ),
                UpdateCard.NewMission(
                    id = "3",
                    displayDate = Instant.parse("2023-08-15T12:00:00Z"),
                    title = "New mission \ud83e\udd73",
                    body = "Alex, you\u2019ve supported a new mission! Wildfires in Sicily have reached a point were nature can\u2019t recover anymore. We\u2019re training guerilla firefighters who are protecting their local forests. \ud83d\ude4c\ud83d\udd25\ud83d\udc69\u200d\ud83d\ude92",
                    missionId = "missionId"
                ),
                UpdateCard.NewMission(
                    id = "4",
                    displayDate = Instant.parse("2023-08-15T11:59:59Z"),
                    title = "New badge",
                    body = "To thank you for supporting Mission #9, you\u2019ve earned a new badge:",
                    missionId = "missionId"
                )
            )
        )
    )

}
