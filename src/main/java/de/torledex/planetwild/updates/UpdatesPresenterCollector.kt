/*
 * Turns each UpdatesPresenter.Action collected from a flow into effects on the presenter:
 * navigation, analytics events, opened URLs and model changes through updateModel. Both emit and
 * handleEvent lead into one when over the action types. The sheet shown is a single status field,
 * so branches that replace a sheet set Idle, wait 150 ms, then set the new status. Syncing, the
 * prompt flow and the Discord task are launched on the injected scope instead of being awaited.
 * hasRunningSubscription, read from presenter.state at tap time, decides whether premium features
 * open or the Upsell sheet appears.
 */
package de.torledex.planetwild.updates

import de.torledex.planetwild.analytics.UpdateCardAction
import de.torledex.planetwild.model.updates.OnboardingTaskId
import de.torledex.planetwild.model.updates.UpdateCardType
import de.torledex.planetwild.nav.NavDestination
import de.torledex.planetwild.nav.NavigationDispatcher
import analytics.events.MembershipPromptNextEvent
import analytics.events.OnboardingItemTappedEvent
import analytics.events.UpdateActionTappedEvent
import analytics.events.UpdateCardTappedEvent
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch

/**
 * The scope must outlive single emits, because work launched on it for refresh, prompts and
 * Discord keeps running after handleEvent returns.
 */
class UpdatesPresenterCollector(
    private val presenter: UpdatesPresenter,
    private val scope: CoroutineScope,
) : FlowCollector<UpdatesPresenter.Action> {
    /**
     * Each action is handled inline, so a branch that suspends, for example during a 150 ms delay,
     * holds back the next action from the upstream flow.
     */
    override suspend fun emit(value: UpdatesPresenter.Action) {
        handleEvent(value)
    }

    suspend fun handleEvent(action: UpdatesPresenter.Action) {
        when (action) {
            is UpdatesPresenter.Action.OnSettingsClicked ->
                presenter.navDispatcher.navigate(NavDestination.Settings)
            is UpdatesPresenter.Action.OnRefresh -> {
                // Show the refreshing state immediately, then do the work async.
                presenter.updateModel { copy(isRefreshing = true) }
                // A new UpdatesStartSync is built for every refresh and invoked with the scope, so
                // repeated refresh actions each launch their own sync.
                scope.launch { UpdatesStartSync(presenter)(scope) }
            }
            is UpdatesPresenter.Action.OnAppear -> {
                scope.launch { presenter.startPromptFlow() }
            }
            is UpdatesPresenter.Action.OnDismissableCtaCardClicked -> {
                // Type and URL come from the action here, while the membership branches below use
                // fixed UpdateCardType names.
                presenter.analytics.trackEvent(UpdateCardTappedEvent(action.type, action.url))
                presenter.followUrl(action.url)
            }
            is UpdatesPresenter.Action.OnMembershipCancelledCardClicked -> {
                presenter.analytics.trackEvent(UpdateCardTappedEvent(UpdateCardType.MembershipCancelled.name, action.url))
                presenter.followUrl(action.url)
            }
            is UpdatesPresenter.Action.OnMembershipEndedCardClicked -> {
                presenter.analytics.trackEvent(UpdateCardTappedEvent(UpdateCardType.MembershipEnded.name, action.url))
                presenter.followUrl(action.url)
            }
            is UpdatesPresenter.Action.OnMembershipStartedCardClicked -> {
                // MembershipStarted only records the tap, with a null URL, and neither navigates
                // nor opens anything.
                presenter.analytics.trackEvent(UpdateCardTappedEvent(UpdateCardType.MembershipStarted.name, null))
            }
            // Matched by equality because this action is an object with no data, and it sends no
            // analytics event.
            UpdatesPresenter.Action.OnPaymentIssueCardClicked -> {
                presenter.navDispatcher.navigate(NavDestination.PaymentUpdate)
            }
            is UpdatesPresenter.Action.OnNewMissionCardClicked -> {
                presenter.analytics.trackEvent(
                    UpdateCardTappedEvent(UpdateCardType.NewMission.name, null)
                )
                // scrollToUpdate is false here and true for the one-year card below, which goes to
                // the same report but tracks nothing.
                presenter.navDispatcher.navigate(
                    NavDestination.MissionReport(
                        missionNumber = action.mission.number,
                        scrollToUpdate = false,
                    )
                )
            }
            is UpdatesPresenter.Action.OnNewMissionBadgeCardClicked -> {
                presenter.analytics.trackEvent(
                    UpdateCardTappedEvent(UpdateCardType.NewMissionBadge.name, null)
                )
                // Status and mission change in one copy, so the Badge sheet never appears with a
                // stale lastMissionInteractedWith.
                presenter.updateModel {
                    copy(
                        status = UpdatesSheetState.Badge,
                        lastMissionInteractedWith = action.mission,
                    )
                }
            }
            is UpdatesPresenter.Action.OnPersonalMessageCardClicked -> {
                presenter.analytics.trackEvent(UpdateCardTappedEvent(UpdateCardType.PersonalMessage.name, action.url))
                presenter.followUrl(action.url)
            }
            is UpdatesPresenter.Action.OnOneYearUpdateCardClicked -> {
                presenter.navDispatcher.navigate(
                    NavDestination.MissionReport(
                        missionNumber = action.mission.number,
                        scrollToUpdate = true,
                    )
                )
            }
            is UpdatesPresenter.Action.OnOnboardingCardItemClicked -> {
                // Gate interactions for onboarding tasks when user is not subscribed.
                // Only gate tasks that are meant to be premium-gated; for non-gated tasks (e.g., Start Rewilding)
                // continue to proceed to their detail screens.
                val gatedFeature = when (action.itemId) {
                    // Only these three tasks map to a feature. For example, an unsubscribed user
                    // tapping EnableNotifications gets null here and goes on to navigation.
                    OnboardingTaskId.Vote -> UpdatesFeatureSelected.Vote
                    OnboardingTaskId.ExploreDiscord -> UpdatesFeatureSelected.Discord
                    OnboardingTaskId.UpdateLinkedIn -> UpdatesFeatureSelected.LinkedIn
                    else -> null
                }
                val isSubscribed = presenter.state.value.hasRunningSubscription
                // When the upsell is shown, no OnboardingItemTappedEvent is recorded, because the
                // return comes before tracking.
                if (!isSubscribed && gatedFeature != null) {
                    presenter.updateModel { copy(status = UpdatesSheetState.Upsell, updatesFeatureSelected = gatedFeature) }
                    return
                }

                // Proceed: record tap event
                presenter.analytics.trackEvent(OnboardingItemTappedEvent(action.itemId))

                val route = when (action.itemId) {
                    OnboardingTaskId.Vote -> NavDestination.CommunityVote
                    OnboardingTaskId.ExploreDiscord -> {
                        // Discord is the only task that opens a URL instead of a route: its task
                        // is launched, the URL opens at once, and return skips navigate.
                        scope.launch { presenter.startExploreDiscordTask() }
                        presenter.urlNavigator.openUrl("https://app.example/discord", true)
                        return
                    }
                    OnboardingTaskId.UpdateLinkedIn -> NavDestination.LinkedInDetails(fromMac = false)
                    OnboardingTaskId.StartRewilding -> NavDestination.SubscriptionChoice
                    OnboardingTaskId.ExploreMissions -> NavDestination.MissionsMap
                    OnboardingTaskId.CustomizePhoto -> NavDestination.ChooseProfilePicture
                    OnboardingTaskId.EnableNotifications -> NavDestination.PushNotifications
                    // error throws IllegalStateException, which escapes handleEvent and emit and
                    // ends the collection of the flow unless the collector's caller catches it.
                    OnboardingTaskId.Unknown -> error("User clicked on `OnboardingTaskId.Unknown`.")
                }
                presenter.navDispatcher.navigate(route)
            }
            is UpdatesPresenter.Action.OnEmojiClicked -> {
                val isSubscribed = presenter.state.value.hasRunningSubscription
                if (!isSubscribed) {
                    // Gate reaction interactions for non-subscribers with upsell sheet,
                    // closing an open sheet first.
                    if (presenter.state.value.status != UpdatesSheetState.Idle) {
                        presenter.updateModel { copy(status = UpdatesSheetState.Idle) }
                        // The pause lets the Idle state take effect before status switches to
                        // Upsell; without it both writes would land back to back.
                        delay(150)
                    }
                    presenter.updateModel { copy(status = UpdatesSheetState.Upsell, updatesFeatureSelected = UpdatesFeatureSelected.EmojiReactions) }
                    return
                }
                val mission = action.mission
                // The null check runs after the subscription gate, so non-subscribers see the
                // upsell even for an action without a mission.
                if (mission == null) {
                    co.touchlab.kermit.Logger.w { "OnEmojiClicked event has no mission" }
                    return
                }
                // Finds this mission's existing reaction entry, or null when the mission has none
                // yet.
                val reaction = presenter.state.value
                    .emojiReactions
                    .firstOrNull { it.missionId == mission.id }
                // The limit applies only to picks from the picker. With 8 reactions already,
                // fromPicker gives true, while a tap on an existing emoji gives false; with no
                // entry it is always false.
                val atReactionLimit = action.fromPicker && reaction != null && reaction.reactions.size >= 8
                // The recent-reaction flag for this mission is set before the catalog call and
                // does not depend on its result.
                presenter.updateModel { copy(userMissionToRecentEmojiReacted = userMissionToRecentEmojiReacted.put(mission.id, true)) }
                val updatedReaction = presenter.emojiCatalog.react(
                    mission.id,
                    action.emoji,
                    atReactionLimit,
                    reaction,
                )
                // ReactionUpdateReducer gets the previous and the updated reaction together with
                // the action and mission, and is applied as a second, separate model update.
                presenter.updateModel(ReactionUpdateReducer(reaction, presenter, updatedReaction, action, mission))
            }
            is UpdatesPresenter.Action.OnEmojiQueryChanged -> {
                // Results and query are stored in one copy, so the list shown always matches the
                // query that produced it.
                val results = presenter.emojiLibrary.search(action.query)
                presenter.updateModel {
                    copy(
                        emojis = results,
                        emojiQuery = action.query,
                    )
                }
            }
            is UpdatesPresenter.Action.OnAddReactionClicked -> {
                // The mission is recorded before the subscription check, so it stays set for
                // non-subscribers sent to the upsell as well.
                presenter.updateModel { copy(lastMissionInteractedWith = action.mission) }
                if (presenter.state.value.hasRunningSubscription) {
                    // Close an open sheet before showing the emoji picker.
                    if (presenter.state.value.status != UpdatesSheetState.Idle) {
                        presenter.updateModel { copy(status = UpdatesSheetState.Idle) }
                        delay(150)
                    }
                    // Resetting emojis to the unfiltered list discards results from an earlier
                    // search query.
                    presenter.updateModel { copy(status = UpdatesSheetState.AddReaction, emojis = presenter.emojiLibrary.search(""), emojiQuery = "") }
                } else {
                    // Unlike the emoji branch, this path always sets Idle and waits 150 ms, even
                    // when no sheet is open.
                    presenter.updateModel { copy(status = UpdatesSheetState.Idle) }
                    delay(150)
                    presenter.updateModel { copy(status = UpdatesSheetState.Upsell, updatesFeatureSelected = UpdatesFeatureSelected.EmojiReactions) }
                }
            }
            is UpdatesPresenter.Action.OnAllReactionsClicked -> {
                presenter.updateModel {
                    copy(
                        status = UpdatesSheetState.AllReactions,
                        lastMissionInteractedWith = action.mission,
                    )
                }
            }
            // Both dismissals clear emojiQuery; emojis keeps its last results until
            // OnAddReactionClicked resets it to the search for an empty query.
            UpdatesPresenter.Action.OnAllReactionsSheetDismissed,
            UpdatesPresenter.Action.OnAddReactionSheetDismissed -> {
                presenter.updateModel { copy(status = UpdatesSheetState.Idle, emojiQuery = "") }
            }
            is UpdatesPresenter.Action.OnGenericMessageCardClicked -> {
                // Uses UpdateActionTappedEvent marked CtaTapped, not UpdateCardTappedEvent, with
                // the type and URL taken from the action.
                presenter.analytics.trackEvent(
                    UpdateActionTappedEvent(action.type, action.url, UpdateCardAction.CtaTapped)
                )
                presenter.followUrl(action.url)
            }
            is UpdatesPresenter.Action.OnBadgeOverlayDismissed -> {
                presenter.updateModel { copy(status = UpdatesSheetState.Idle) }
            }
            is UpdatesPresenter.Action.OnUpsellSheetCtaClicked -> {
                // Updates(false) here and Updates(true) on dismissal tell apart the two outcomes
                // of the same prompt.
                presenter.analytics.trackEvent(MembershipPromptNextEvent.Updates(false))
                // Clearing updatesFeatureSelected together with status leaves no feature behind
                // for the next upsell.
                presenter.updateModel { copy(status = UpdatesSheetState.Idle, updatesFeatureSelected = null) }
                // Navigate to the subscription landing/choice screen
                presenter.navDispatcher.navigate(NavDestination.SubscriptionChoice)
            }
            is UpdatesPresenter.Action.OnUpsellSheetDismissed -> {
                presenter.analytics.trackEvent(MembershipPromptNextEvent.Updates(true))
                presenter.updateModel { copy(status = UpdatesSheetState.Idle, updatesFeatureSelected = null) }
            }
            is UpdatesPresenter.Action.OnDismissableCtaCardDismissed -> {
                // The event is tracked before dismissCard is awaited, so it is sent even if the
                // dismissal then fails.
                presenter.analytics.trackEvent(
                    UpdateActionTappedEvent(action.type, action.url, UpdateCardAction.Dismissed)
                )
                // Persist the dismissal through the update feed service
                presenter.updatesRepository.dismissCard(action.id)
            }
        }
    }
}
