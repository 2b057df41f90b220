/*
 * Drives the community stats screen by turning data sources into one Model and user actions into
 * navigation, URL opens, analytics events and refreshes. Each time the main screen is
 * foregrounded, flatMapLatest drops the previous subscription and combines the stats store, sync
 * state, running-subscription flag and payment-issue flag again. start runs model collection and
 * action handling in one coroutineScope, so they run side by side and end together.
 * isDiscordSheetVisible is set only by actions; the combine copies state.value, so a new emission
 * keeps that flag.
 */
package de.torledex.planetwild.stats

import de.torledex.planetwild.Presenter
import de.torledex.planetwild.analytics.RudderAnalytics
import de.torledex.planetwild.nav.NavDestination
import de.torledex.planetwild.nav.NavigationDispatcher
import de.torledex.planetwild.nav.UrlOpener
import de.torledex.planetwild.payment.PaymentService
import de.torledex.planetwild.store.SqlCommunityStatsStore
import de.torledex.planetwild.store.SqlSubscriptionStore
import de.torledex.planetwild.sync.SyncManager
import de.torledex.planetwild.util.MainActivityForegroundFlow
import analytics.events.DiscordTappedEvent
import analytics.events.GiftTappedEvent
import analytics.events.InviteTappedEvent
import analytics.events.MembershipTappedEvent
import analytics.events.MissionShareSheetEvent
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.launch
import money.Price
import kotlinx.coroutines.flow.first

/**
 * The presenter starts from Model() defaults, which means no stats and every flag false.
 */
class StatsPresenter(
    private val store: SqlCommunityStatsStore,
    private val paymentService: PaymentService,
    private val navDispatcher: NavigationDispatcher,
    private val navigator: UrlOpener,
    private val subscriptionStore: SqlSubscriptionStore,
    private val syncManager: SyncManager,
    private val foregroundFlow: MainActivityForegroundFlow,
    private val analytics: RudderAnalytics,
) : Presenter<StatsPresenter.Model, StatsPresenter.Action>(StatsPresenter.Model()) {
    /**
     * coroutineScope suspends until both the launched model collection and collectEvents have
     * finished or been cancelled.
     */
    override suspend fun start(): Unit = coroutineScope {
        launch {
            // Re-subscribe to the data sources each time the main screen comes to the foreground.
            val combined = foregroundFlow.onForegrounded()
                .flatMapLatest {
                    // combine emits only after each of the four flows has emitted at least once,
                    // so the model keeps its defaults until then. Null stats give null UiStats.
                    // isRefreshing is true only while the sync state is Syncing. fundingProvided
                    // is treated as whole euros and multiplied by 100 for minor units, so 1500
                    // becomes a priceInMinor of 150000.
                    combine(
                        store.observeCurrent(),
                        syncManager.state,
                        subscriptionStore.runningSubscription(),
                        paymentService.hasPaymentIssue(),
                        { stats, syncState, hasRunningSubscription, hasPaymentIssue ->
                            state.value.copy(
                                hasRunningSubscription = hasRunningSubscription,
                                isRefreshing = syncState == SyncManager.SyncState.Syncing,
                                stats = stats?.let { s ->
                                    UiStats(
                                        missionSupporters = s.missionSupporters,
                                        starterSupporters = s.starterSupporters,
                                        heroSupporters = s.heroSupporters,
                                        legendSupporters = s.legendSupporters,
                                        missionsLaunched = s.missionsLaunched,
                                        fundingProvided = Price(
                                            currency = "EUR",
                                            priceInMinor = s.fundingProvided * 100
                                        ),
                                        totalMembers = s.totalMembers,
                                        youtubeSubscribers = s.youtubeSubscribers,
                                        instagramFollowers = s.instagramFollowers,
                                        discordMembers = s.discordMembers,
                                    )
                                },
                                hasPaymentIssue = hasPaymentIssue,
                            )
                        }
                    )
                }
            collectModels(combined)
        }
        // OnRefresh launches a child coroutine, so its handler returns without waiting for the
        // sync. The Discord branch suspends inside the handler while it reads the subscription
        // flag.
        collectEvents { action ->
            when (action) {
                Action.OnAppear -> store.refreshCurrentToLatest()
                Action.OnSettingsClicked -> navDispatcher.navigate(NavDestination.Settings)
                Action.OnDiscordClicked -> {
                    analytics.trackEvent(DiscordTappedEvent())
                    // This reads the current subscription flag once. Subscribers go straight to
                    // the Discord URL, and everyone else gets the Discord sheet instead.
                    if (subscriptionStore.runningSubscription().first()) {
                        navigator.openUrl("https://app.example/discord", true)
                    } else {
                        updateModel { copy(isDiscordSheetVisible = true) }
                    }
                }
                Action.OnInstagramClicked -> navigator.openUrl("https://www.instagram.com/example.profile", true)
                Action.OnYoutubeClicked -> navigator.openUrl("https://www.youtube.com/@example-channel", true)
                Action.OnMembershipClicked -> {
                    analytics.trackEvent(MembershipTappedEvent())
                    navDispatcher.navigate(NavDestination.Paysheet)
                }
                Action.OnRefresh -> launch {
                    // The store refresh runs only after sync returns, so it reads the store after
                    // the forced sync.
                    syncManager.sync(true)
                    store.refreshCurrentToLatest()
                }
                Action.OnReferralClicked -> {
                    analytics.trackEvent(InviteTappedEvent())
                    navDispatcher.navigate(NavDestination.ReferralCode)
                }
                Action.OnDiscordSheetDismissed -> {
                    // dismissed = true separates closing the sheet from tapping its call to
                    // action, which sends false.
                    analytics.trackEvent(MissionShareSheetEvent(dismissed = true))
                    updateModel { copy(isDiscordSheetVisible = false) }
                }
                Action.OnDiscordSheetCtaClicked -> {
                    analytics.trackEvent(MissionShareSheetEvent(dismissed = false))
                    // The sheet is hidden before navigating, so it is not still open when the user
                    // returns to this screen.
                    updateModel { copy(isDiscordSheetVisible = false) }
                    navDispatcher.navigate(NavDestination.SubscriptionChoice)
                }
                Action.OnGiftClicked -> {
                    analytics.trackEvent(GiftTappedEvent())
                    navDispatcher.navigate(NavDestination.Gift)
                }
            }
        }
    }

    sealed class Action {
        data object OnAppear : Action()
        data object OnSettingsClicked : Action()
        data object OnDiscordClicked : Action()
        data object OnInstagramClicked : Action()
        data object OnYoutubeClicked : Action()
        data object OnMembershipClicked : Action()
        data object OnRefresh : Action()
        data object OnReferralClicked : Action()
        data object OnDiscordSheetDismissed : Action()
        data object OnDiscordSheetCtaClicked : Action()
        data object OnGiftClicked : Action()
    }

    /**
     * The combine rebuilds stats, hasRunningSubscription, isRefreshing and hasPaymentIssue, while
     * isDiscordSheetVisible is changed only by the Discord actions.
     */
    data class Model(
        val stats: UiStats? = null,
        val hasRunningSubscription: Boolean = false,
        val isRefreshing: Boolean = false,
        val isDiscordSheetVisible: Boolean = false,
        val hasPaymentIssue: Boolean = false,
    )
}
