/*
 * Drives the profile screen: start() runs several collectors at once inside one coroutineScope,
 * and each folds its source into the shared Model held in state. One combine turns user,
 * subscription, mission, sync and payment flows into the profile fields and a padded badge grid.
 * Other collectors add the notification permission status and next-mission counter, or report
 * permission changes to analytics. View actions arrive through collectEvents and become
 * navigation, analytics events or model updates, and opening a mission report depends on a badge
 * chosen by an earlier OnBadgeClicked.
 */
package de.torledex.planetwild.user

import subscription.isActive
import co.touchlab.kermit.Logger
import missioncounter.NextMission
import de.torledex.planetwild.Presenter
import de.torledex.planetwild.analytics.NotificationPermissionSystemPromptChoice
import de.torledex.planetwild.analytics.RudderAnalytics
import de.torledex.planetwild.cio.CustomerIoPushEnabler
import de.torledex.planetwild.missions.MissionService
import de.torledex.planetwild.missions.toMission
import de.torledex.planetwild.model.subscription.BillingPeriod
import de.torledex.planetwild.model.subscription.SubscriptionPlan
import de.torledex.planetwild.nav.NavDestination
import de.torledex.planetwild.nav.NavigationDispatcher
import de.torledex.planetwild.payment.PaymentService
import de.torledex.planetwild.permission.NotificationPermissionChecker
import de.torledex.planetwild.store.SqlMissionStore
import de.torledex.planetwild.store.SqlSubscriptionStore
import de.torledex.planetwild.store.UserRepository
import de.torledex.planetwild.sync.SyncManager
import analytics.events.AppInstallOrGiftEvent
import analytics.events.MembershipOrUpdatedEvent
import analytics.events.ProfileBadgeTappedEvent
import analytics.events.ProfileInviteOrLaunchedEvent
import analytics.events.ProfileNotifyTappedEvent
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.persistentListOf
import kotlinx.collections.immutable.toImmutableList
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.drop
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import app.mission2.BadgeState
import app.mission2.UiMission
import de.torledex.planetwild.permission.NotificationPermissionStatus
import money.Price
import profile.ProfileStatus

/**
 * Begins from a default Model whose status stays Unknown until the first combined emission sets it
 * to Active.
 */
class ProfilePresenter(
    private val userStore: UserRepository,
    private val subscriptionStore: SqlSubscriptionStore,
    private val missionStore: SqlMissionStore,
    private val missionService: MissionService,
    private val syncManager: SyncManager,
    private val paymentService: PaymentService,
    private val permissionService: NotificationPermissionChecker,
    private val cioService: CustomerIoPushEnabler,
    private val analytics: RudderAnalytics,
    private val navDispatcher: NavigationDispatcher
) : Presenter<ProfilePresenter.Model, ProfilePresenter.Action>(ProfilePresenter.Model()) {

    /**
     * Nullable fields stay null until their source emits; plan starts as Unknown but becomes null
     * once a subscription is missing or not active.
     */
    data class Model(
        val pictureUrl: String? = null,
        val userName: String = "",
        val joinedDate: kotlinx.datetime.Instant? = null,
        val plan: SubscriptionPlan? = SubscriptionPlan.Unknown,
        val price: Price? = null,
        val billingPeriod: BillingPeriod? = null,
        val missionsContributed: Int = 0,
        val nextMissionCounter: NextMission? = null,
        val badgeItems: ImmutableList<BadgeState> = persistentListOf(),
        val hasRunningSubscription: Boolean? = null,
        val permissionStatus: NotificationPermissionStatus? = null,
        val status: ProfileStatus = ProfileStatus.Unknown,
        val isRefreshing: Boolean = false,
        val hasPaymentIssue: Boolean = false,
        val lastBadgeClicked: UiMission? = null
    )

    /**
     * Actions sent by the view, each handled in the when inside start's collectEvents.
     */
    sealed class Action {
        data object OnSettingsClicked : Action()
        data object OnProfilePictureClicked : Action()
        data object OnStartMembershipClicked : Action()
        data object OnReferralClicked : Action()
        data object OnGiftClicked : Action()
        data class OnBadgeClicked(val mission: UiMission) : Action()
        data object OnBadgeOverlayDismissed : Action()
        data object OnGetNotifiedClicked : Action()
        data object OnOpenMissionReportClicked : Action()
        data object OnRefresh : Action()
    }

    /**
     * coroutineScope does not return until every launched collector and collectEvents finish, so
     * cancelling the caller stops them all together.
     */
    override suspend fun start(): Unit = coroutineScope {
        launch {
            // combine emits only after all five flows have produced a value, and filterNotNull
            // holds it back until a user exists; each emission copies state.value so fields set
            // elsewhere (permissionStatus, nextMissionCounter, lastBadgeClicked) survive.
            combine(
                userStore.observeAllUsers().filterNotNull(),
                subscriptionStore.getSubscriptions(),
                missionStore.observeMissions(),
                syncManager.state,
                paymentService.hasPaymentIssue()
            ) { user, subscription, missions, syncState, hasPaymentIssue ->
                val previous = state.value
                // Only missions whose converted mission has hasAttributionPlan count as badges,
                // and missionsContributed is this count.
                val earnedBadges = missions.map { BadgeState.Badge(it.toMission()) }
                    .filter { it.mission.hasAttributionPlan }
                // With no badges the grid shows four empty slots; otherwise an even count gets two
                // and an odd count three, so 4 earned gives 6 items and 3 earned also gives 6.
                val badgeItems = if (earnedBadges.isEmpty()) {
                    persistentListOf(BadgeState.Empty, BadgeState.Empty, BadgeState.Empty, BadgeState.Empty)
                } else {
                    // pad the earned badges with empty slots
                    val missingBadges =
                        if (earnedBadges.size % 2 == 0) listOf(BadgeState.Empty, BadgeState.Empty) else listOf(
                            BadgeState.Empty,
                            BadgeState.Empty,
                            BadgeState.Empty
                        )
                    (earnedBadges + missingBadges).toImmutableList()
                }

                // userName joins both names and trims, so first "Ana" with a null last name gives
                // "Ana" and two nulls give an empty string; price and billingPeriod come from any
                // non-null subscription, while plan is kept only if it is active.
                previous.copy(
                    pictureUrl = user.profilePictureUrl,
                    userName = "${user.firstName ?: ""} ${user.lastName ?: ""}".trim(),
                    joinedDate = user.joinedAt,
                    plan = subscription?.takeIf { it.isActive() }?.plan,
                    price = subscription?.let { Price(it.currency, it.priceInMinor) },
                    billingPeriod = subscription?.billingPeriod,
                    missionsContributed = earnedBadges.size,
                    badgeItems = badgeItems,
                    hasRunningSubscription = subscription.isActive(),
                    isRefreshing = syncState == SyncManager.SyncState.Syncing,
                    hasPaymentIssue = hasPaymentIssue,
                    status = ProfileStatus.Active,
                )
            }.let { collectModels(it) }
        }

        // Each permission status is copied onto the current state, so permissionStatus is filled
        // independently of the combined profile flow.
        launch {
            permissionService.notificationPermissionStatus()
                .map { status -> state.value.copy(permissionStatus = status) }
                .let { collectModels(it) }
        }

        // distinctUntilChanged runs before drop, so repeated identical statuses are never reported
        // and only real transitions after the first value are tracked.
        launch {
            // skip the initial status, only track changes
            permissionService.notificationPermissionStatus().distinctUntilChanged().drop(1).collect { status ->
                when (status) {
                    // Undetermined is reported as a Deny choice just like an explicit denial.
                    NotificationPermissionStatus.PermissionDenied, NotificationPermissionStatus.Undetermined -> analytics.trackEvent(
                        ProfileNotifyTappedEvent(NotificationPermissionSystemPromptChoice.Deny)
                    )

                    // Only a change to Granted enables push delivery, after the Allow event is
                    // tracked.
                    NotificationPermissionStatus.PermissionGranted -> {
                        analytics.trackEvent(ProfileNotifyTappedEvent(NotificationPermissionSystemPromptChoice.Allow))
                        cioService.enablePush()
                    }
                }
            }
        }

        // Each emitted counter replaces nextMissionCounter on the current model.
        launch {
            missionService.nextMissionCounters().collect {
                updateModel {
                    copy(nextMissionCounter = it)
                }
            }
        }

        // Analytics-backed actions track their event before navigating.
        collectEvents {
            when (it) {
                Action.OnGiftClicked -> {
                    analytics.trackEvent(AppInstallOrGiftEvent(1))
                    navDispatcher.navigate(NavDestination.Gift)
                }

                Action.OnProfilePictureClicked -> navDispatcher.navigate(NavDestination.ChooseProfilePicture)
                Action.OnReferralClicked -> {
                    analytics.trackEvent(ProfileInviteOrLaunchedEvent(1))
                    navDispatcher.navigate(NavDestination.ReferralCode)
                }

                Action.OnSettingsClicked -> navDispatcher.navigate(NavDestination.Settings)
                Action.OnStartMembershipClicked -> {
                    analytics.trackEvent(MembershipOrUpdatedEvent(1))
                    navDispatcher.navigate(NavDestination.Paysheet)
                }

                is Action.OnBadgeClicked -> {
                    // Storing the tapped mission in lastBadgeClicked lets the view show its
                    // overlay and lets OnOpenMissionReportClicked find the mission number.
                    analytics.trackEvent(ProfileBadgeTappedEvent(it.mission.number))
                    updateModel {
                        copy(lastBadgeClicked = it.mission)
                    }
                }

                Action.OnBadgeOverlayDismissed -> updateModel {
                    copy(lastBadgeClicked = null)
                }

                // Reads the status stored by the permission collector; a null or Granted status
                // falls to the else branch and is only logged.
                Action.OnGetNotifiedClicked -> when (state.value.permissionStatus) {
                    NotificationPermissionStatus.PermissionDenied -> {} // nothing to do
                    NotificationPermissionStatus.Undetermined -> navDispatcher.navigate(NavDestination.PushNotifications)
                    else -> Logger.e { "View shouldn't have rendered/sent 'OnGetNotifiedClicked' while '${state.value.permissionStatus}'." }
                }

                is Action.OnOpenMissionReportClicked -> {
                    // With no selected badge, for example after OnBadgeOverlayDismissed cleared
                    // it, the return ends handling of this action without navigating.
                    val missionNumber = state.value.lastBadgeClicked?.number ?: return@collectEvents
                    navDispatcher.navigate(NavDestination.MissionReport(missionNumber, false))
                }

                // The sync's Syncing state flows back through combine and sets isRefreshing, so
                // the refresh indicator follows the sync rather than this call.
                Action.OnRefresh -> syncManager.syncAsync(true)
            }
        }
    }
}
