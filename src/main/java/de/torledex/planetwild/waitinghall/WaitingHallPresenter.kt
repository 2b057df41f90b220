/*
 * Drives the waiting hall screen: start merges user, subscription, mission, cover mission, teaser
 * video and notification permission streams into one Model, keeps the next mission counter in it,
 * and turns screen actions into navigation. The combined stream and the counter stream each copy
 * the current state, so each replaces only its own fields. On the 15th of the month in Berlin
 * time, the first model can wait for a short sync and pending deep links are held back while a
 * cover mission is shown. A local flag shared by the model builder and the player error action
 * keeps a failed teaser out of every later model.
 */
package de.torledex.planetwild.waitinghall

import app.cash.sqldelight.coroutines.asFlow
import app.cash.sqldelight.coroutines.mapToOneOrNull
import co.touchlab.kermit.Severity
import missioncounter.NextMission
import de.torledex.planetwild.NavDestinationResolver
import de.torledex.planetwild.Presenter
import de.torledex.planetwild.analytics.NotificationPermissionSystemPromptChoice
import de.torledex.planetwild.analytics.RudderAnalytics
import de.torledex.planetwild.auth.AuthenticationContext
import de.torledex.planetwild.cio.CustomerIoPushEnabler
import de.torledex.planetwild.combineMore
import de.torledex.planetwild.missions.berlinZone
import de.torledex.planetwild.missions.MissionService
import de.torledex.planetwild.missions.toMission
import de.torledex.planetwild.model.platform.Platform
import de.torledex.planetwild.model.platform.androidPlatform
import de.torledex.planetwild.nav.DeepLinkHandler
import de.torledex.planetwild.nav.NavDestination
import de.torledex.planetwild.nav.NavigationDispatcher
import de.torledex.planetwild.permission.NotificationPermissionChecker
import de.torledex.planetwild.store.SqlMissionStore
import de.torledex.planetwild.store.SqlSubscriptionStore
import de.torledex.planetwild.store.UserRepository
import de.torledex.planetwild.store.preferences.StringPreference
import de.torledex.planetwild.sync.SyncManager
import de.torledex.planetwild.waitinghall.WaitingHallPresenter.Model
import analytics.events.SplashNotifyTappedEvent
import co.touchlab.kermit.Logger as Log
import app.mission2.UiMission
import de.torledex.planetwild.permission.NotificationPermissionStatus
import subscription.isActive
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.drop
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import kotlinx.coroutines.withTimeoutOrNull
import kotlinx.datetime.Clock
import kotlinx.datetime.toLocalDateTime
import kotlin.time.Duration.Companion.seconds

/**
 * Starts from a default Model, so the screen shows the Splash status and no permission status
 * until the combined stream first emits. The injected scope is used only for the delayed
 * cover-mission save, which then runs outside start's own coroutine scope.
 */
class WaitingHallPresenter(
    private val userRepository: UserRepository,
    private val subscriptionStore: SqlSubscriptionStore,
    private val missionStore: SqlMissionStore,
    private val missionService: MissionService,
    private val syncManager: SyncManager,
    private val preferences: StringPreference,
    private val permissionChecker: NotificationPermissionChecker,
    private val customerIoPushEnabler: CustomerIoPushEnabler,
    private val waitingHallHelper: WaitingHallQueue,
    private val navDestinationResolver: NavDestinationResolver,
    private val scope: CoroutineScope,
    private val analytics: RudderAnalytics,
    private val navDispatcher: NavigationDispatcher,
    private val deepLinkHandler: DeepLinkHandler
) : Presenter<WaitingHallPresenter.Model, WaitingHallPresenter.ScreenAction>(Model()) {

    /**
     * Every day-of-month check reads this clock in berlinZone, so "the 15th" means the 15th in
     * Berlin, whatever the device's time zone.
     */
    private val clock = Clock.System

    /**
     * Defaults matter: permissionStatus stays null until the permission stream emits, and a Get
     * Notified tap before then falls into the logging branch. nextMissionCounter stays Unknown
     * until nextMissionCounters emits.
     */
    data class Model(
        val status: WaitingHallState = WaitingHallState.Splash,
        val nextMissionIsFirstContribution: Boolean = false,
        val nextMissionCounter: NextMission = NextMission.Unknown,
        val permissionStatus: NotificationPermissionStatus? = null,
        val hasRunningSubscription: Boolean = false,
        val coverMission: UiMission? = null,
        val teaserVideoUrl: String? = null,
    )

    /**
     * Each action is handled once in the collectEvents block of start; none of them changes the
     * model directly except OnPlayerError.
     */
    sealed class ScreenAction {
        data object OnSignUpClicked : ScreenAction()
        data object OnSignInClicked : ScreenAction()
        data object OnGetNotifiedClicked : ScreenAction()
        data object OnLearnMoreClicked : ScreenAction()
        data object OnPlayerError : ScreenAction()
        data object OnTapToContinueClicked : ScreenAction()
    }

    /**
     * teaserPlaybackFailed is shared between the combine lambda and the OnPlayerError handler.
     * Because the lambda reads it on every emission, a later stream update cannot bring the teaser
     * back. coroutineScope makes start suspend until all launched collectors and collectEvents
     * finish.
     */
    override suspend fun start() {
        var teaserPlaybackFailed = false

        coroutineScope {
            // The sync wait runs before collectModels in this same coroutine, so on the 15th the
            // first combined model can be held back by up to two seconds while the screen keeps
            // its Splash status.
            launch {
                // On the 15th, give the mission sync up to two seconds if this month's mission is not synced yet.
                val today = clock.now().toLocalDateTime(berlinZone)
                if (today.dayOfMonth == 15) {
                    // The date is read from the clock again instead of reusing today, so the date
                    // checked and the day compared come from separate reads.
                    val hasSynced = missionService.hasSyncedMission(
                        clock.now().toLocalDateTime(berlinZone).date
                    )

                    if (!hasSynced) {
                        // On timeout withTimeoutOrNull cancels the sync and returns null without
                        // throwing, so model collection starts either way.
                        withTimeoutOrNull(2.seconds) {
                            syncManager.sync(includeUser = true)
                        }
                    }
                }

                // Combined state update
                collectModels(
                    combineMore(
                        userRepository.observeAllUsers(),
                        subscriptionStore.getSubscriptions(),
                        missionStore.observeMissions(),
                        missionService.observeCoverMission(),
                        missionStore.upcomingMissionQueries.upcomingMission().asFlow()
                            .mapToOneOrNull(missionStore.dispatcher).map { it?.teaserVideoUrl },
                        permissionChecker.notificationPermissionStatus(),
                    ) { user, subscription, missions, coverMission, videoTeaserUrl, permissionStatus ->
                        val status = when {
                            // The order sets priority: a signed-in user with a cover mission gets
                            // MissionCover, not SignedIn. Only with no cover and no user is the
                            // state SignedOut.
                            coverMission != null -> WaitingHallState.MissionCover
                            user != null -> WaitingHallState.SignedIn
                            else -> WaitingHallState.SignedOut
                        }

                        // Copying state.value keeps nextMissionCounter from the other collector.
                        // Example: with an active subscription and three missions, none with an
                        // attribution plan, the count is 0 and nextMissionIsFirstContribution is
                        // true; with an inactive subscription it is false whatever the missions
                        // are.
                        state.value.copy(
                            status = status,
                            nextMissionIsFirstContribution = subscription.isActive() &&
                                missions.count { it.toMission().hasAttributionPlan } == 0,
                            permissionStatus = permissionStatus,
                            hasRunningSubscription = subscription.isActive(),
                            coverMission = coverMission?.toMission(),
                            teaserVideoUrl = if (teaserPlaybackFailed) null else videoTeaserUrl
                        )
                    }
                )
            }

            // Keeps the next mission counter up to date
            launch {
                // Runs alongside the combined stream and replaces only the counter, starting from
                // whatever model is current at each emission.
                collectModels(
                    missionService.nextMissionCounters().map { nextMissionCounter ->
                        state.value.copy(nextMissionCounter = nextMissionCounter)
                    }
                )
            }

            // Only changes after the first status are tracked as prompt answers. Example:
            // Undetermined then PermissionGranted sends Allow and enables push. A second identical
            // PermissionGranted is filtered out by distinctUntilChanged and tracked nothing.
            launch {
                permissionChecker.notificationPermissionStatus()
                    .distinctUntilChanged()
                    .drop(1)  // Skip initial/current permission state
                    .collect { permissionStatus ->
                        when (permissionStatus) {
                            NotificationPermissionStatus.PermissionGranted -> {
                                analytics.trackEvent(
                                    SplashNotifyTappedEvent(
                                        choice = NotificationPermissionSystemPromptChoice.Allow
                                    )
                                )
                                // Push is enabled only on a grant. Undetermined is tracked as Deny
                                // below.
                                customerIoPushEnabler.enablePush()
                            }

                            // A change to Undetermined is reported with the same Deny choice as an
                            // explicit denial.
                            NotificationPermissionStatus.PermissionDenied, NotificationPermissionStatus.Undetermined -> {
                                analytics.trackEvent(
                                    SplashNotifyTappedEvent(
                                        choice = NotificationPermissionSystemPromptChoice.Deny
                                    )
                                )
                            }
                        }
                    }
            }

            // Each non-null pending link is handled here. Off the 15th it is followed at once. On
            // the 15th, when a cover mission is present, the link is not triggered here, but
            // OnTapToContinueClicked still reads pendingLink and can follow it.
            launch {
                deepLinkHandler.pendingLink
                    .filterNotNull()
                    .collect { link ->
                        val now = clock.now().toLocalDateTime(berlinZone)
                        if (now.dayOfMonth != 15) {
                            deepLinkHandler.triggerNavigation(link)
                        } else if (missionService.observeCoverMission().first() == null) {
                            // On the 15th the link is only followed while no cover mission is shown
                            deepLinkHandler.triggerNavigation(link)
                        }
                    }
            }

            collectEvents { action ->
                when (action) {
                    ScreenAction.OnSignUpClicked -> {
                        navDispatcher.navigate(NavDestination.Authentication(context = AuthenticationContext.SignUp))
                    }

                    ScreenAction.OnSignInClicked -> {
                        navDispatcher.navigate(NavDestination.Authentication(context = AuthenticationContext.SignIn))
                    }

                    ScreenAction.OnGetNotifiedClicked -> {
                        // PermissionDenied is ignored on purpose. PermissionGranted, or a null
                        // status before the first emission, reaches the else branch and is only
                        // logged.
                        when (state.value.permissionStatus) {
                            NotificationPermissionStatus.PermissionDenied -> Unit

                            NotificationPermissionStatus.Undetermined -> {
                                navDispatcher.navigate(NavDestination.PushNotifications)
                            }

                            else -> {
                                val logger = Log
                                // The severity check skips building the log message when error
                                // logging is switched off.
                                if (logger.config.minSeverity <= Severity.Error) {
                                    logger.log(
                                        Severity.Error,
                                        "",
                                        null,
                                        "View shouldn't have rendered/sent '$action' while '${state.value.permissionStatus}'.",
                                    )
                                }
                            }
                        }
                    }

                    ScreenAction.OnLearnMoreClicked -> {
                        navDispatcher.navigate(NavDestination.SubscriptionChoice)
                    }

                    // Teaser playback failed: the teaser video is left out of the model from now on
                    ScreenAction.OnPlayerError -> {
                        // The flag is set before the model update so that any later emission of
                        // the combined stream also leaves teaserVideoUrl null.
                        teaserPlaybackFailed = true
                        updateModel { copy(teaserVideoUrl = null) }
                    }

                    // Leaves the waiting hall: a pending deep link wins over the resolved next step,
                    // which wins over the root destination. The waiting hall helper is notified
                    // when there is no next step.
                    ScreenAction.OnTapToContinueClicked -> {
                        // The destination is resolved before the pending link is read and is kept
                        // even when the link wins, because it also decides below whether the
                        // waiting hall helper gets a signal.
                        val nextMacStep = navDestinationResolver.resolveDestination()
                        val pendingLink = deepLinkHandler.pendingLink.first()
                        when {
                            pendingLink != null -> {
                                deepLinkHandler.triggerNavigation(pendingLink)
                            }

                            nextMacStep != null -> {
                                // The request pops the back stack up to the waiting hall entry, so
                                // the next step replaces the waiting hall.
                                navDispatcher.navigate(
                                    nextMacStep,
                                    NavigationDispatcher.Request.PopUpTo(NavDestination.WaitingHall::class, true)
                                )
                            }

                            else -> {
                                // On Android no request is passed; on other platforms the waiting
                                // hall is popped as it is for the next-step case.
                                navDispatcher.navigate(
                                    NavDestination.Root,
                                    if (Platform.androidPlatform == Platform.Android) null
                                    else NavigationDispatcher.Request.PopUpTo(NavDestination.WaitingHall::class, true)
                                )
                            }
                        }

                        // A shown cover mission is stored as seen after a short delay
                        state.value.coverMission?.let { coverMission ->
                            scope.launch {
                                // The save and the helper signal both wait 500 milliseconds and
                                // run in the injected scope, so they are not cancelled with
                                // start's coroutine scope.
                                delay(500)
                                // The stored value is the cover mission's id, written before the
                                // helper is signalled.
                                preferences.set(coverMission.id)
                                if (nextMacStep == null) {
                                    // trySend does not suspend; with a cover mission the signal
                                    // comes only after the delay and the save.
                                    waitingHallHelper.channel.trySend(Unit)
                                }
                            }
                        }
                            ?: run {
                                // Without a cover mission nothing is saved and the helper is
                                // signalled at once.
                                if (nextMacStep == null) {
                                    waitingHallHelper.channel.trySend(Unit)
                                }
                            }
                    }
                }
            }
        }
    }
}
