/*
 * Renders the updates tab for one navigation destination. It gets the updates presenter from the
 * dependency graph, collects its state as Compose state and passes the model's fields into
 * UpdatesScreen. Each click, dismissal or query change goes back to the presenter as an action.
 * Besides the model, it remembers a local copy of the last selected feature for the upsell sheet.
 * It also sets the shared visibleState when the new-mission badge overlay is opened or dismissed.
 */
package de.torledex.planetwild.android.di

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.navigation.NavBackStackEntry

import de.torledex.planetwild.android.presenter
import de.torledex.planetwild.android.ui.visibleState1 as visibleState
import de.torledex.planetwild.android.ui.screen.UpdatesScreen
import de.torledex.planetwild.updates.UpdatesPresenter
import de.torledex.planetwild.updates.UpdatesPresenter.Action
import de.torledex.planetwild.android.di.AppComponent as UpdatesDependencies
import de.torledex.planetwild.android.DispatchAction
import de.torledex.planetwild.android.PresenterDispatchTask
import de.torledex.planetwild.android.StartupActionTask
import androidx.compose.runtime.remember

class UpdatesTabNavEntry(
    val owner: UpdatesDependencies,
) : @Composable (AnimatedContentScope, NavBackStackEntry) -> Unit {
    @Composable
    override fun invoke(animatedContentScope: AnimatedContentScope, navBackStackEntry: NavBackStackEntry) {
        // The presenter is retained for the lifetime of the back stack entry.
        val presenter = presenter<UpdatesPresenter>(navBackStackEntry) { owner.updatesPresenter() }
        // Delegated with by, so every read of model below sees the latest state, and each new
        // emission recomposes this function.
        val model by presenter.state.collectAsState()
        // The upsell sheet's title reads the feature until the sheet has animated out, after the
        // presenter has erased it: the last one chosen is kept for it.
        val lastFeature = remember { mutableStateOf(model.updatesFeatureSelected) }
        // Runs on every composition and skips null, so once a feature has been chosen the field
        // only moves to another non-null feature. Example: if the model goes A, null, B, the
        // screen gets A, A, B.
        model.updatesFeatureSelected?.let { lastFeature.value = it }
        // Every other flag comes from the model, and every action is sent to the retained
        // presenter as one of its actions.
        UpdatesScreen(
            cards = model.cards,
            status = model.status,
            emojis = model.emojis,
            emojiReactions = model.emojiReactions,
            emojiQuery = model.emojiQuery,
            showEmojiPicker = model.isRefreshing,
            isDarkMode = model.hasPaymentIssue,
            userName = model.userName,
            mission = model.lastMissionInteractedWith,
            feature = lastFeature.value,
            onSettingsClick = { presenter.sendEvent(Action.OnSettingsClicked) },
            onRefresh = remember(presenter) { StartupActionTask(presenter, 6) as () -> Unit },
            onAppear = remember(presenter) { PresenterDispatchTask(presenter, 7) as () -> Unit },
            onGenericMessageCardClick = { url, type -> presenter.sendEvent(Action.OnGenericMessageCardClicked(type, url)) },
            onMembershipStartedCardClick = { presenter.sendEvent(Action.OnMembershipStartedCardClicked) },
            onMembershipCancelledCardClick = { presenter.sendEvent(Action.OnMembershipCancelledCardClicked(it)) },
            onMembershipEndedCardClick = { presenter.sendEvent(Action.OnMembershipEndedCardClicked(it)) },
            onPaymentIssueCardClick = { presenter.sendEvent(Action.OnPaymentIssueCardClicked) },
            onNewMissionCardClick = { UpdatesModelHandler(presenter, 0)(it) },
            onNewMissionBadgeCardClick = { visibleState.value = true; presenter.sendEvent(Action.OnNewMissionBadgeCardClicked(it)) },
            onPersonalMessageCardClick = { presenter.sendEvent(Action.OnPersonalMessageCardClicked(it)) },
            onDismissableCtaCardClick = UpdatesTypeUrlHandler(presenter),
            onDismissableCtaCardDismiss = UpdatesIdTypeUrlHandler(presenter),
            onOnboardingCardItemClick = { presenter.sendEvent(Action.OnOnboardingCardItemClicked(it)) },
            onOneYearUpdateCardClick = { presenter.sendEvent(Action.OnOneYearUpdateCardClicked(it)) },
            onAddReactionClick = { presenter.sendEvent(Action.OnAddReactionClicked(it)) },
            onAllReactionsClick = { presenter.sendEvent(Action.OnAllReactionsClicked(it)) },
            onEmojiClick = UpdatesEmojiHandler(presenter),
            onEmojiQueryChange = { presenter.sendEvent(Action.OnEmojiQueryChanged(it)) },
            onBadgeOverlayDismiss = { visibleState.value = false; presenter.sendEvent(Action.OnBadgeOverlayDismissed) },
            onAddReactionSheetDismiss = remember(presenter) { DispatchAction(presenter, 8) as () -> Unit },
            onAllReactionsSheetDismiss = { presenter.sendEvent(Action.OnAllReactionsSheetDismissed) },
            onUpsellSheetCtaClick = { presenter.sendEvent(Action.OnUpsellSheetCtaClicked) },
            onUpsellSheetDismiss = { presenter.sendEvent(Action.OnUpsellSheetDismissed) },
        )
    }
}
