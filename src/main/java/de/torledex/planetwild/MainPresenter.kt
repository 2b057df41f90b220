/*
 * Runs the main screen's startup and background logic and turns main-screen UI events into
 * navigation, analytics and model updates. start() launches long-lived watchers for analytics
 * setup, expired sessions, the notification CTA card, required app updates, foreground syncs and
 * waiting-hall emissions. It also does a blocking update check that ends setup early when an
 * update is required. Each waiting-hall emission restarts handleStartupPrompts() in a job held in
 * startupPromptsJob, which the update watcher also cancels. That job shows at most one startup
 * prompt (badge, review, push feedback or free-user) through the shared Model.
 */
package de.torledex.planetwild

import analytics.events.FreeUserPromptEvent
import analytics.events.PushFeedbackEvent
import app.mission2.UiMission
import de.torledex.planetwild.analytics.AnalyticsInitializer
import de.torledex.planetwild.analytics.RudderAnalytics
import de.torledex.planetwild.api.auth.RefreshTokenExpiredHandler
import de.torledex.planetwild.download.AndroidImagePreloader
import de.torledex.planetwild.missions.MissionService
import de.torledex.planetwild.missions.toMission
import de.torledex.planetwild.model.updates.UpdateCardType
import de.torledex.planetwild.nav.DeepLinkHandler
import de.torledex.planetwild.nav.NavDestination
import de.torledex.planetwild.nav.NavigationDispatcher
import de.torledex.planetwild.nav.NavigationDispatcher.Request.PopUpTo
import de.torledex.planetwild.notifications.PushNotificationsCounter
import de.torledex.planetwild.permission.NotificationPermissionChecker
import de.torledex.planetwild.permission.NotificationPermissionStatus
import de.torledex.planetwild.review.AndroidAppReviewLauncher
import de.torledex.planetwild.review.AppReviewService
import de.torledex.planetwild.store.SqlMissionStore
import de.torledex.planetwild.store.SqlSubscriptionStore
import de.torledex.planetwild.store.SqlUpdateCardStore
import de.torledex.planetwild.store.UserRepository
import de.torledex.planetwild.sync.SyncManager
import de.torledex.planetwild.update.UpdateService
import de.torledex.planetwild.updates.UpdateFeedService
import de.torledex.planetwild.user.SessionService
import de.torledex.planetwild.user.registerUserRoutes
import de.torledex.planetwild.util.MainActivityForegroundFlow
import de.torledex.planetwild.waitinghall.WaitingHallQueue
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.datetime.Clock
import kotlin.time.Duration.Companion.days
import kotlin.time.Duration.Companion.seconds

/**
 * Feedback and sign-in checks go through feedbackStore, while sign-out goes through
 * userRepository, despite what the names suggest.
 */
class MainPresenter(
    private val analyticsInitializer: AnalyticsInitializer,
    private val deepLinkHandler: DeepLinkHandler,
    private val tracker: RudderAnalytics,
    private val feedbackStore: UserRepository,
    private val missionStore: SqlMissionStore,
    private val missions: MissionService,
    private val refreshTokenExpiredHandler: RefreshTokenExpiredHandler,
    private val navDispatcher: NavigationDispatcher,
    private val userRepository: SessionService,
    private val downloader: AndroidImagePreloader,
    private val foregroundFlow: MainActivityForegroundFlow,
    private val initializer: NavDestinationResolver,
    private val updateRepository: UpdateService,
    private val reviewPrompter: AppReviewService,
    private val syncManager: SyncManager,
    private val reviewLauncher: AndroidAppReviewLauncher,
    private val pushCounter: PushNotificationsCounter,
    private val subscriptionStore: SqlSubscriptionStore,
    private val waitingHallHelper: WaitingHallQueue,
    private val permissions: NotificationPermissionChecker,
    private val updateCards: UpdateFeedService,
    private val updateCardStore: SqlUpdateCardStore,
) : Presenter<MainPresenter.Model, MainPresenter.Event2>(Model()) {

    /**
     * All three fields default to hidden or null, so Model() is the state with no prompt shown.
     * The expired-session handler resets to it.
     */
    data class Model(
        val isPushFeedbackPromptVisible: Boolean = false,
        val isFreeUserPromptVisible: Boolean = false,
        val newBadgePromptMission: UiMission? = null,
    )

    /**
     * Each subclass is handled by exactly one branch of handleEvent().
     */
    sealed class Event2 {
        data class OnDeepLinked(val url: String) : Event2()
        data class OnBottomNavigationItemSelected(val item: BottomNavigationItem) : Event2()
        data object OnFeedbackPromptAdjustClicked : Event2()
        data object OnFeedbackPromptHappyClicked : Event2()

        data object OnFreeUserPromptCtaClicked : Event2()

        data object OnFreeUserPromptDismissed : Event2()
        data object OnNewBadgePromptDismissed : Event2()
    }

    /**
     * Returning from this coroutineScope still waits for every child launched so far, so start()
     * suspends for as long as those watchers run.
     */
    override suspend fun start() = coroutineScope {
        launch { analyticsInitializer.initialize() }
        launch {
            // A true value resets the UI state and signs out locally. requestSignOut = false is
            // passed to signOut, and then the user routes are registered on the dispatcher.
            refreshTokenExpiredHandler.channel.receiveAsFlow().collect { loggedIn ->
                if (loggedIn) {
                    updateModel { Model() }

                    userRepository.signOut(requestSignOut = false)
                    registerUserRoutes(navDispatcher)
                }
            }
        }
        launch {
            // Picks the first dismissable CTA card whose analytics type is the notification-enable
            // prompt, or null when no such card exists.
            val cardFlow = updateCardStore.observeCards().map { cards ->
                cards.firstOrNull { it.type == UpdateCardType.DismissableCta && it.analyticsType == "cta_enable_notifications" }
            }
            // combine re-runs the block when either the permission status or the card list
            // changes. So the card is dismissed as soon as both a granted status and a matching
            // card are present, in either order.
            combine(
                permissions.notificationPermissionStatus().distinctUntilChanged(),
                cardFlow
            ) { status, card ->
                if (card != null && status == NotificationPermissionStatus.PermissionGranted) {
                    updateCards.dismissCard(card.id)
                }
            }.collect()
        }

        // Shared by the update watcher and the waiting-hall collector so that either can cancel
        // the running prompt sequence.
        var startupPromptsJob: Job? = null

        collectEvents {
            handleEvent(it)
        }

        // Initial check (cancels early if already required)
        run {
            // Only the first status is read here. If an update is required, the user is sent to a
            // non-skippable update screen and the back stack is cleared to Root.
            val status = updateRepository.updateStatus().first()
            if (status is UpdateService.Status.AppUpdateRequired) {
                navDispatcher.navigate(
                    NavDestination.PleaseUpdate(skippable = false),
                    popUpTo = PopUpTo(NavDestination.Root::class, inclusive = true),
                )
                // Because of this early return, the update watcher, foreground sync, review
                // bookkeeping and startup prompts are never started. The analytics, session and
                // card watchers keep running.
                return@coroutineScope // exit init early
            }
        }

        // Continue watching for future updates
        launch {
            updateRepository.updateStatus().collect { status ->
                if (status is UpdateService.Status.AppUpdateRequired) {
                    // A required update arriving later stops any prompt sequence still in progress
                    // before the update screen takes over.
                    startupPromptsJob?.cancel()
                    navDispatcher.navigate(
                        NavDestination.PleaseUpdate(skippable = false),
                        popUpTo = PopUpTo(NavDestination.Root::class, inclusive = true),
                    )
                }
            }
        }

        launch {
            foregroundFlow.onForegrounded().collect {
                if (feedbackStore.isSignedIn()) {
                    // lastSyncAt is only known while the sync manager is Idle. In any other state
                    // it is null, and a sync is started.
                    val lastSyncAt = (syncManager.state.value as? SyncManager.SyncState.Idle)?.lastSyncAt
                    // Snoozed means the last sync was less than one day ago. For example, a sync
                    // 20 hours ago is skipped, but one 25 hours ago triggers syncAsync(true).
                    val snoozed = lastSyncAt != null && Clock.System.now() - lastSyncAt < 1.days
                    if (lastSyncAt == null || !snoozed) {
                        syncManager.syncAsync(true)
                    }
                }
            }
        }

        val destination = initializer.resolveDestination()
        // The review prompter is only told the main screen opened when the resolver returned no
        // destination.
        if (destination == null) {
            reviewPrompter.onMainScreenOpen()
        }

        launch {
            waitingHallHelper.flow.collect {
                startupPromptsJob?.cancel()
                // The job is launched in the outer scope rather than in this collector's child
                // scope. Each new emission cancels the previous sequence before starting a fresh
                // one.
                startupPromptsJob = this@coroutineScope.launch { handleStartupPrompts() }
            }
        }
        // Gives the coroutineScope block a Unit result, matching the early-return path.
        Unit
    }

    private suspend fun handleEvent(event: Event2) {
        when (event) {
            is Event2.OnDeepLinked -> {
                // If update is required, do *not* process deep link
                val status = updateRepository.updateStatus().first()
                // Reads the current update status so that deep links are ignored while a required
                // update is pending.
                if (status !is UpdateService.Status.AppUpdateRequired) {
                    deepLinkHandler.handle(event.url)
                }
            }
            is Event2.OnBottomNavigationItemSelected -> {
                // Every tab pops back to Updates with state saved, so the back stack never holds
                // more than one tab above Updates.
                when (event.item) {
                    // Every tab pops back to Updates with its state saved. Updates is launched single-top;
                    // the other tabs restore their saved state.
                    BottomNavigationItem.Updates -> navDispatcher.navigate(
                        NavDestination.Updates,
                        PopUpTo(
                            NavDestination.Updates::class,
                            saveState = true,
                        ),
                        launchSingleTop = true
                    )

                    BottomNavigationItem.Missions -> navDispatcher.navigate(
                        NavDestination.MissionsMap,
                        PopUpTo(
                            NavDestination.Updates::class,
                            saveState = true,
                        ),
                        restoreState = true
                    )

                    BottomNavigationItem.Stats -> navDispatcher.navigate(
                        NavDestination.Stats,
                        PopUpTo(
                            NavDestination.Updates::class,
                            saveState = true,
                        ),
                        restoreState = true
                    )

                    BottomNavigationItem.Profile -> navDispatcher.navigate(
                        NavDestination.Profile,
                        PopUpTo(
                            NavDestination.Updates::class,
                            saveState = true,
                        ),
                        restoreState = true
                    )
                }
            }
            is Event2.OnFeedbackPromptAdjustClicked -> {
                // startNow = false records the adjust choice, and the user is then sent to the
                // push notification settings.
                tracker.trackEvent(PushFeedbackEvent(startNow = false))
                updateModel { copy(isPushFeedbackPromptVisible = false) }
                navDispatcher.navigate(NavDestination.PushNotifications)
            }
            is Event2.OnFeedbackPromptHappyClicked -> {
                // The happy choice only hides the prompt and does not navigate.
                tracker.trackEvent(PushFeedbackEvent(startNow = true))
                updateModel { copy(isPushFeedbackPromptVisible = false) }
            }

            Event2.OnFreeUserPromptCtaClicked -> {
                // The CTA click is tracked with dismissed = false and a dismissal with dismissed =
                // true.
                tracker.trackEvent(FreeUserPromptEvent(dismissed = false))
                updateModel { copy(isFreeUserPromptVisible = false) }
                // The CTA opens the paysheet after hiding the prompt.
                navDispatcher.navigate(NavDestination.Paysheet)
            }
            Event2.OnFreeUserPromptDismissed -> {
                tracker.trackEvent(FreeUserPromptEvent(dismissed = true))
                updateModel { copy(isFreeUserPromptVisible = false) }
            }

            is Event2.OnNewBadgePromptDismissed -> {
                updateModel { copy(newBadgePromptMission = null) }
                // The model is cleared first so the prompt closes before the store call completes.
                missionStore.markNewBadgeDismissed()
            }
        }
    }

    /**
     * This is an extension on the prompt job's scope, so the waiting-hall watcher launched below
     * is cancelled together with startupPromptsJob. The isActive checks skip prompts once that job
     * has been cancelled.
     */
    private suspend fun CoroutineScope.handleStartupPrompts() {
        // block if sync pending
        syncManager.awaitCompletion()
        // 'new badge' prompt for the latest mission
        val latestMission = missionStore.observeCurrent().first()
        latestMission?.toMission()?.let { mission ->
            val badgeUrl = mission.attributionBadgeUrl
            // The badge prompt needs an attribution plan, a non-blank badge URL and an unclaimed
            // badge.
            val shouldShow2 = mission.hasAttributionPlan &&
                !badgeUrl.isNullOrBlank() &&
                !mission.badgeClaimed &&
                isActive
            if (shouldShow2) {
                // preload the badge, taking at least 0.7 seconds
                coroutineScope {
                    // The inner coroutineScope waits for both children. The prompt appears after
                    // the longer of 0.7 s and the preload, for example 0.7 s if the preload takes
                    // 0.2 s, or 1.5 s if it takes 1.5 s.
                    launch { delay(0.7.seconds) }
                    downloader.preload(arrayOf(badgeUrl))
                }
                updateModel { copy(newBadgePromptMission = mission) }
                // This early return also means the waiting-hall watcher below is not started in
                // this run.
                return // ensure we show only one prompt per startup
            }
        }

        // open the waiting hall whenever a cover mission shows up while in foreground
        launch {
            // flatMapLatest restarts the cover-mission observation on every foreground event. Any
            // non-null cover mission then replaces the stack, up to and including Root, with the
            // waiting hall.
            foregroundFlow.onForegrounded()
                .flatMapLatest { missions.observeCoverMission() }
                .collect { mission ->
                    if (mission != null) {
                        navDispatcher.navigate(
                            destination = NavDestination.WaitingHall,
                            popUpTo = PopUpTo(NavDestination.Root::class, inclusive = true)
                        )
                    }
                }
        }

        // Once the review flow is requested, no other prompt follows.
        if (reviewPrompter.shouldLaunchAppRating() && isActive) {
            reviewLauncher.requestReview()
            return
        }

        if (pushCounter.shouldShowFeedbackPrompt() && isActive) {
            delay(1.seconds)
            updateModel { copy(isPushFeedbackPromptVisible = true) }
            // The counter is set to -1 after showing the prompt, in the same way as the startup
            // flow.
            pushCounter.counterStore.set(-1)
            return
        }

        val updateStatus2 = updateRepository.updateStatus().first()
        // Unlike the other checks, an available update does not return, so the free-user prompt
        // can still be shown after the skippable update screen.
        if (updateStatus2 is UpdateService.Status.AppUpdateAvailable && isActive) {
            navDispatcher.navigate(NavDestination.PleaseUpdate(skippable = true))
        }

        val isSubscribed = subscriptionStore.runningSubscription().first()
        // Shown only to users without a running subscription, after a one-second delay.
        if (!isSubscribed && isActive) {
            delay(1.seconds)
            updateModel { copy(isFreeUserPromptVisible = true) }
            return
        }
    }
}
