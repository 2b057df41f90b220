/*
 * Runs the report screen for one mission number. It merges stored missions, the running
 * subscription and the user into the model, and keeps the shown emoji reactions in step with the
 * reaction store. Each UI action becomes model changes, navigation, URL opening, analytics or
 * sharing. In this class, state changes only through updateModel and the collected model flow. The
 * status field holds the single sheet or overlay in view: opening actions set it and dismissals
 * return it to Idle. Reacting and the add-reaction sheet need a running subscription; anyone else
 * gets the upsell sheet.
 */
package de.torledex.planetwild.missions

import analytics.events.MembershipPromptNextEvent
import analytics.events.MissionBadgeTappedEvent
import analytics.events.MissionLearnMoreTappedEvent
import analytics.events.MissionReportMembershipPromptEvent
import analytics.events.MissionReportTappedOneYearVideoEvent
import analytics.events.MissionShareSheetEvent
import analytics.events.MissionTappedShareEvent
import android.content.ClipData
import android.content.ClipboardManager
import androidx.core.content.ContextCompat
import app.mission2.ScreenAction
import app.mission2.UiMission
import de.torledex.planetwild.Presenter
import de.torledex.planetwild.analytics.RudderAnalytics
import de.torledex.planetwild.android.share.AndroidSharer
import de.torledex.planetwild.emoji.EmojiLibrary
import de.torledex.planetwild.emoji.EmojiReactionService
import de.torledex.planetwild.model.share.ShareItem
import de.torledex.planetwild.nav.NavDestination
import de.torledex.planetwild.nav.NavigationDispatcher
import de.torledex.planetwild.nav.UrlOpener
import de.torledex.planetwild.store.SqlMissionReactionStore
import de.torledex.planetwild.store.SqlMissionStore
import de.torledex.planetwild.store.SqlSubscriptionStore
import de.torledex.planetwild.store.UserRepository
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.PersistentMap
import kotlinx.collections.immutable.persistentListOf
import kotlinx.collections.immutable.persistentMapOf
import kotlinx.collections.immutable.toImmutableList
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.launch
import de.torledex.planetwild.model.Emoji
import de.torledex.planetwild.model.MissionReaction

/**
 * The report of one mission: its story, reactions, photos and the share sheet.
 */
class MissionReportPresenter(
    private val missionNumber: String,
    scrollToUpdate: Boolean,
    private val missionStore: SqlMissionStore,
    private val subscriptionStore: SqlSubscriptionStore,
    private val userRepository: UserRepository,
    private val emojiLibrary: EmojiLibrary,
    private val emojiReactionService: EmojiReactionService,
    private val missionReactionStore: SqlMissionReactionStore,
    private val navDispatcher: NavigationDispatcher,
    private val sharer: AndroidSharer,
    private val analytics: RudderAnalytics,
    private val urlOpener: UrlOpener,
) : Presenter<MissionReportPresenter.Model, MissionReportPresenter.Action>(Model(scrollToUpdate = scrollToUpdate)) {

    /**
     * The initial state takes only scrollToUpdate from the constructor, and the mission stays null
     * until the stores emit. userMissionToRecentEmojiReacted maps a mission id to true once the
     * user reacts to it here.
     */
    data class Model(
        val mission: UiMission? = null,
        val scrollToUpdate: Boolean = false,
        val hasRunningSubscription: Boolean = false,
        val status: ScreenAction = ScreenAction.Idle,
        val initialPhotoIndex: Int = 0,
        val userName: String = "",
        val shareItems: ImmutableList<ShareItem> = persistentListOf(),
        val emojis: ImmutableList<Emoji> = persistentListOf(),
        val emojiReactions: ImmutableList<MissionReaction> = persistentListOf(),
        val emojiQuery: String = "",
        val userMissionToRecentEmojiReacted: PersistentMap<String, Boolean> = persistentMapOf(),
    )

    sealed class Action {
        data object Back : Action()
        data object Close : Action()
        /**
         * fromPicker is passed unchanged to the reaction service.
         */
        data class OnEmojiClicked(val emoji: String, val fromPicker: Boolean) : Action()
        data class OnEmojiQueryChanged(val query: String) : Action()
        data object OnAddReactionClicked : Action()
        data object OnAllReactionsClicked : Action()
        data object OnAddReactionSheetDismissed : Action()
        data object OnContributionClicked : Action()
        data object OnVideoClicked : Action()
        data object OnOneYearUpdateVideoClicked : Action()
        data object OnUpsellSheetCtaClicked : Action()
        data object OnUpsellSheetDismissed : Action()
        data class OnLinkClicked(val url: String) : Action()
        data class OnPhotoClicked(val index: Int) : Action()
        data object OnPhotoDismissed : Action()
        data object OnShareClicked : Action()
        data class OnShareItemClicked(val item: ShareItem) : Action()
        data object OnShareDismissed : Action()
        data object OnBadgeOverlayDismissed : Action()
        data object OnErrorDismissed : Action()
    }

    /**
     * coroutineScope keeps start suspended while both launched collectors run, and cancelling
     * start cancels them too.
     */
    override suspend fun start() {
        coroutineScope {
            launch {
                // combine emits only after each of the three flows has emitted once, then again on
                // every later emission of any of them. It copies the current state so the sheet
                // status and reactions survive. A missing mission gives null and a missing user
                // gives an empty name.
                combine(
                    missionStore.observeMissions(),
                    subscriptionStore.runningSubscription(),
                    userRepository.observeAllUsers(),
                ) { missions, running, user ->
                    state.value.copy(
                        mission = missions.firstOrNull { it.number == missionNumber }?.toMission(),
                        hasRunningSubscription = running,
                        userName = user?.firstName ?: "",
                    )
                }.let { collectModels(it) }
            }
            launch {
                missionReactionStore.emojiReactions().collect { list ->
                    // A mission reacted to just now keeps the entry already shown until the
                    // reaction is stored.
                    val reactions = list.mapNotNull { reaction ->
                        if (state.value.userMissionToRecentEmojiReacted[reaction.missionId] == true) {
                            // If nothing is shown yet for such a mission, firstOrNull gives null
                            // and mapNotNull drops the entry, so the stored reaction does not
                            // appear.
                            state.value.emojiReactions.firstOrNull { it.missionId == reaction.missionId }
                        } else {
                            reaction
                        }
                    }.toImmutableList()
                    updateModel { copy(emojiReactions = reactions) }
                }
            }
            // Actions are handled in start's own coroutine, after both collectors have been
            // launched.
            collectEvents { action -> handle(action) }
        }
    }

    private suspend fun handle(action: Action) {
        when (action) {
            Action.Back -> navDispatcher.navigateBack()
            Action.Close -> navDispatcher.navigateHome()
            is Action.OnEmojiClicked -> {
                // Reactions are for members; others get the upsell sheet.
                if (!state.value.hasRunningSubscription) {
                    updateModel { copy(status = ScreenAction.Upsell) }
                    return
                }
                // Without a loaded mission the click is dropped silently.
                val mission = state.value.mission ?: return
                // The prior reaction is captured before anything changes, so the service and the
                // update both see what was selected before this click.
                val selected = state.value.emojiReactions.firstOrNull { it.missionId == mission.id }
                // The mission is marked before the service is called, so a store emission during
                // the call keeps the shown entry instead of briefly showing the stored one.
                updateModel { copy(userMissionToRecentEmojiReacted = userMissionToRecentEmojiReacted.put(mission.id, true)) }
                val cover = emojiReactionService.react(mission.id, action.emoji, action.fromPicker, selected)
                // The update receives the click, the earlier reaction, the presenter, the
                // service's result and the mission.
                updateModel(MissionSelectionUpdate(action, selected, this, cover, mission))
            }
            is Action.OnEmojiQueryChanged ->
                updateModel(MissionReportUpdate(emojiLibrary.search(action.query), action))
            Action.OnAddReactionClicked -> updateModel {
                if (hasRunningSubscription) {
                    // The sheet opens on the full search for an empty query and clears any earlier
                    // query text.
                    copy(status = ScreenAction.AddReaction, emojis = emojiLibrary.search(""), emojiQuery = "")
                } else {
                    copy(status = ScreenAction.Upsell)
                }
            }
            Action.OnAllReactionsClicked -> updateModel { copy(status = ScreenAction.AllReactions) }
            Action.OnContributionClicked -> {
                val mission = state.value.mission ?: return
                // Missions with an attribution plan open the badge overlay; the rest send the user
                // to subscription choice. Each path tracks its own event.
                if (mission.hasAttributionPlan) {
                    analytics.trackEvent(MissionBadgeTappedEvent(mission.number))
                    updateModel { copy(status = ScreenAction.Badge) }
                } else {
                    analytics.trackEvent(MissionLearnMoreTappedEvent(mission.number))
                    navDispatcher.navigate(NavDestination.SubscriptionChoice)
                }
            }
            Action.OnVideoClicked -> {
                val mission = state.value.mission ?: return
                analytics.trackEvent(MembershipPromptNextEvent.MissionReport(mission.number, mission.hasAttributionPlan))
                urlOpener.openUrl(mission.videoUrl, true)
            }
            Action.OnOneYearUpdateVideoClicked -> {
                val mission = state.value.mission ?: return
                // A mission without a one-year video makes the click do nothing, not even
                // tracking.
                val url = mission.oneYearUpdateVideoUrl ?: return
                analytics.trackEvent(MissionReportTappedOneYearVideoEvent(mission.number))
                urlOpener.openUrl(url, true)
            }
            Action.OnUpsellSheetCtaClicked -> {
                // The event flag is false here and true on dismissal. The status is reset before
                // navigating, so the sheet is already closed when navigation happens.
                analytics.trackEvent(MissionReportMembershipPromptEvent(false))
                updateModel { copy(status = ScreenAction.Idle) }
                navDispatcher.navigate(NavDestination.SubscriptionChoice)
            }
            Action.OnUpsellSheetDismissed -> {
                analytics.trackEvent(MissionReportMembershipPromptEvent(true))
                updateModel { copy(status = ScreenAction.Idle) }
            }
            is Action.OnLinkClicked -> urlOpener.openUrl(action.url, true)
            is Action.OnPhotoClicked -> updateModel { copy(status = ScreenAction.Photos, initialPhotoIndex = action.index) }
            // Dismissal also resets the start index to the first photo.
            Action.OnPhotoDismissed -> updateModel { copy(status = ScreenAction.Idle, initialPhotoIndex = 0) }
            Action.OnShareClicked -> {
                // The tap is tracked only when a mission is loaded, but the sheet opens either
                // way.
                state.value.mission?.let { analytics.trackEvent(MissionTappedShareEvent(it.number, it.hasAttributionPlan)) }
                // The items are rebuilt on every opening, so a Copied item from an earlier visit
                // is back to Copy.
                updateModel { copy(status = ScreenAction.Share, shareItems = shareItems(sharer.isInstagramAvailable())) }
            }
            is Action.OnShareItemClicked -> share(action.item)
            // All four dismissals clear the status and the emoji query but leave the loaded emoji
            // list as it is.
            Action.OnShareDismissed,
            Action.OnAddReactionSheetDismissed,
            Action.OnBadgeOverlayDismissed,
            Action.OnErrorDismissed -> updateModel { copy(status = ScreenAction.Idle, emojiQuery = "") }
        }
    }

    private suspend fun share(item: ShareItem) {
        // With no mission there is no share and no event.
        val mission = state.value.mission ?: return
        analytics.trackEvent(MissionShareSheetEvent(mission.hasAttributionPlan, mission.number, item))
        when (item) {
            // Copied is handled like Copy, so tapping it again copies the text once more.
            ShareItem.Copy, ShareItem.Copied -> {
                val clipboard = ContextCompat.getSystemService(sharer.context, ClipboardManager::class.java)!!
                clipboard.setPrimaryClip(ClipData.newPlainText("", mission.shareText))
                // The copied state stays on the sheet; the other items are unchanged.
                updateModel { copy(shareItems = shareItems.map { if (it == ShareItem.Copy) ShareItem.Copied else it }.toImmutableList()) }
            }
            ShareItem.InstagramStories -> {
                // A false result from the sharer turns into the error overlay; the other targets
                // report nothing back.
                if (!sharer.toInstagramStory(mission)) {
                    updateModel { copy(status = ScreenAction.Error) }
                }
            }
            // More hands the text to sharer.shareText, and every other item goes to shareToApp
            // along with the item.
            ShareItem.More -> sharer.shareText(mission)
            else -> sharer.shareToApp(item, mission)
        }
    }

    /**
     * With Instagram available, the list is every ShareItem except Copied. Without it,
     * InstagramStories is removed too, and the entries keep their declared order.
     */
    private companion object {
        /**
         * Stories need the Instagram app; every other target falls back to the chooser.
         */
        fun shareItems(instagramAvailable: Boolean): ImmutableList<ShareItem> =
            ShareItem.entries
                .filter { it != ShareItem.Copied && (instagramAvailable || it != ShareItem.InstagramStories) }
                .toImmutableList()
    }
}
