/*
 * Drives the updates feed screen: it holds a Model snapshot of feed cards, sheet status, emoji
 * reaction data, subscription flags and the user name, and handles the Action events the screen
 * sends. start runs three helper jobs at the same time, each given this presenter, while events
 * are collected on the same scope. followUrl decides where a tapped link goes. Community links
 * first check that a subscription is running. App-domain links become in-app deep links, and any
 * other link is opened by the URL opener.
 */
package de.torledex.planetwild.updates

import de.torledex.planetwild.Presenter
import de.torledex.planetwild.analytics.RudderAnalytics
import de.torledex.planetwild.emoji.EmojiLibrary
import de.torledex.planetwild.emoji.EmojiReactionService
import de.torledex.planetwild.model.updates.OnboardingTaskId
import de.torledex.planetwild.nav.DeepLink
import de.torledex.planetwild.nav.NavDestination
import de.torledex.planetwild.nav.NavigationDispatcher
import de.torledex.planetwild.nav.UrlOpener
import de.torledex.planetwild.payment.PaymentService
import de.torledex.planetwild.store.SqlMissionReactionStore
import de.torledex.planetwild.store.SqlSubscriptionStore
import de.torledex.planetwild.store.UserRepository
import de.torledex.planetwild.sync.SyncManager
import de.torledex.planetwild.util.MainActivityForegroundFlow
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.PersistentMap
import kotlinx.collections.immutable.persistentListOf
import kotlinx.collections.immutable.persistentMapOf
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch
import app.mission2.UiMission
import de.torledex.planetwild.model.Emoji
import de.torledex.planetwild.model.MissionReaction
import kotlinx.coroutines.flow.first

/**
 * The dependencies are internal, so module code such as the helpers that start builds from this
 * presenter can reach them. The base class starts from a default Model().
 */
class UpdatesPresenter(
    internal val updatesRepository: UpdateFeedService,
    internal val paymentService: PaymentService,
    internal val subscriptionStore: SqlSubscriptionStore,
    internal val emojiLibrary: EmojiLibrary,
    internal val emojiCatalog: EmojiReactionService,
    internal val missionReactionStore: SqlMissionReactionStore,
    internal val contentStore: UserRepository,
    internal val onboardingChecklistService: OnboardingChecklistService,
    internal val foregroundFlow: MainActivityForegroundFlow,
    internal val syncManager: SyncManager,
    internal val urlNavigator: UrlOpener,
    internal val navDispatcher: NavigationDispatcher,
    internal val analytics: RudderAnalytics,
) : Presenter<UpdatesPresenter.Model, UpdatesPresenter.Action>(Model()) {

    internal suspend fun followUrl(url: String?) {
        url ?: return
        // Community links are reserved for members.
        if ((url == "https://vendor.example/discord") || (url.contains(
                DeepLink.CommunityVote.path,
                true
            ))
        ) {
            // first() takes the next value from the subscription flow and suspends until one is
            // emitted. If there is no running subscription, the user is sent to subscription
            // choice.
            if (!subscriptionStore.runningSubscription().first()) {
                navDispatcher.navigate(NavDestination.SubscriptionChoice)
                // Returning here means a non-member's community link is never opened or
                // deep-linked.
                return
            }
        }
        // App links are handled in-app, everything else is opened externally.
        if (listOf(
                "http://test.example/app",
                "http://www.test.example/app",
                "https://test.example/app",
                "https://www.test.example/app",
                "http://app.example/app",
                "http://www.app.example/app",
                "https://app.example/app",
                "https://www.app.example/app",
            ).any { url.startsWith(it, false) }
        ) {
            navDispatcher.navigate(NavDestination.DeepLink(url))
            return
        }
        urlNavigator.openUrl(url, true)
    }

    /**
     * coroutineScope returns only when every launched job and the event collection finish. If one
     * of them fails, the others are cancelled.
     */
    override suspend fun start() {
        coroutineScope {
            launch { UpdatesStartJob(this@UpdatesPresenter)(this) }
            launch { UpdatesStartReactions(this@UpdatesPresenter)(this) }
            launch { UpdatesStartReset(this@UpdatesPresenter)(this) }
            // The collector gets the same scope, which lets it launch work that ends when start
            // ends.
            collectEvents(UpdatesPresenterCollector(this@UpdatesPresenter, this))
        }
    }

    /**
     * These are the UI events the screen sends. Several carry the mission they refer to, and for
     * some the mission may be null.
     */
    sealed class Action {
        data class OnAddReactionClicked(val mission: UiMission?) : Action()

        data object OnAddReactionSheetDismissed : Action()

        data class OnAllReactionsClicked(val mission: UiMission) : Action()

        data object OnAllReactionsSheetDismissed : Action()

        data object OnAppear : Action()

        data object OnBadgeOverlayDismissed : Action()

        data class OnDismissableCtaCardClicked(val type: String, val url: String) : Action()

        /**
         * Unlike the click action, this one carries the card id along with its type and url.
         */
        data class OnDismissableCtaCardDismissed(
            val id: String,
            val type: String,
            val url: String,
        ) : Action()

        /**
         * fromPicker marks whether the emoji was chosen in the picker sheet rather than tapped
         * directly.
         */
        data class OnEmojiClicked(
            val mission: UiMission?,
            val emoji: String,
            val fromPicker: Boolean,
        ) : Action()

        data class OnEmojiQueryChanged(val query: String) : Action()

        data class OnGenericMessageCardClicked(
            val type: String,
            val url: String?,
        ) : Action()

        data class OnMembershipCancelledCardClicked(
            val url: String?,
        ) : Action()

        data class OnMembershipEndedCardClicked(val url: String?) : Action()

        data object OnMembershipStartedCardClicked : Action()

        data class OnNewMissionBadgeCardClicked(val mission: UiMission) : Action()

        data class OnNewMissionCardClicked(val mission: UiMission) : Action()

        data class OnOnboardingCardItemClicked(val itemId: OnboardingTaskId) : Action()

        data class OnOneYearUpdateCardClicked(val mission: UiMission) : Action()

        data object OnPaymentIssueCardClicked : Action()

        data class OnPersonalMessageCardClicked(val url: String) : Action()

        data object OnRefresh : Action()

        data object OnSettingsClicked : Action()

        data object OnUpsellSheetCtaClicked : Action()

        data object OnUpsellSheetDismissed : Action()
    }

    /**
     * The default values are the screen's state before anything has loaded: no cards, Idle status,
     * empty emoji lists and query, and every flag false.
     */
    data class Model(
        val cards: ImmutableList<UpdateCard> = persistentListOf(),
        val status: UpdatesSheetState = UpdatesSheetState.Idle,
        val emojis: ImmutableList<Emoji> = persistentListOf(),
        val emojiReactions: ImmutableList<MissionReaction> = persistentListOf(),
        val emojiQuery: String = "",
        val isRefreshing: Boolean = false,
        val hasPaymentIssue: Boolean = false,
        val hasRunningSubscription: Boolean = false,
        val userName: String = "",
        val lastMissionInteractedWith: UiMission? = null,
        val userMissionToRecentEmojiReacted: PersistentMap<String, Boolean> =
            persistentMapOf(),
        val updatesFeatureSelected: UpdatesFeatureSelected? = null,
    )
}
