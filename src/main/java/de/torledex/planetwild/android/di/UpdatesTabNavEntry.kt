package de.torledex.planetwild.android.di

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.navigation.NavBackStackEntry

import de.torledex.planetwild.android.presenter
import de.torledex.planetwild.android.ui.screen.UpdatesScreen
import de.torledex.planetwild.updates.UpdatesPresenter

/**
 * The nav graph takes this class itself as the composable content of the updates tab; the receiver
 * arrives as the first parameter.
 */
class UpdatesTabNavEntry(
    val owner: UpdatesDependencies,
) : @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit {
    @Composable
    override fun invoke(animatedContentScope: AnimatedContentScope, navBackStackEntry: NavBackStackEntry) {
        // The presenter is retained for the lifetime of the back stack entry.
        val presenter = presenter<UpdatesPresenter>(navBackStackEntry) { owner.updatesPresenter() }
        // collectAsState() without an initial value only works on a StateFlow. Every field passed
        // below is read from this one model, so a single composition never mixes two states.
        val model by presenter.state.collectAsState()
        // The screen keeps no state of its own here. Every flag comes from the model, and every
        // action is a method reference bound to the retained presenter. A new screen parameter
        // therefore needs both a model field and a presenter method.
        UpdatesScreen(
            cards = model.cards,
            summary = model.summary,
            emojis = model.emojis,
            emojiReactions = model.emojiReactions,
            emojiQuery = model.emojiQuery,
            isRefreshing = model.isRefreshing,
            hasPaymentIssue = model.hasPaymentIssue,
            userName = model.userName,
            lastMissionInteractedWith = model.lastMissionInteractedWith,
            updatesFeatureSelected = model.updatesFeatureSelected,
            onRefresh = presenter::onRefresh,
            onDismissEmojiPicker = presenter::onDismissEmojiPicker,
            onManageBilling = presenter::onManageBilling,
            onReact = presenter::onReact,
            onDismissBillingIssueCard = presenter::onDismissBillingIssueCard,
            onEmojiSearchChanged = presenter::onEmojiSearchChanged,
            onBeginMissionReport = presenter::onBeginMissionReport,
            onOpenNotificationSettingsClicked = presenter::onOpenNotificationSettingsClicked,
            onMissionCheckIn = presenter::onMissionCheckIn,
            onWatchVideoClicked = presenter::onWatchVideoClicked,
            onWithdrawMissionReport = presenter::onWithdrawMissionReport,
            onTaskCheckIn = presenter::onTaskCheckIn,
            onSubmitPdplRequest = presenter::onSubmitPdplRequest,
            onOpenBlueSkyProfile = presenter::onOpenBlueSkyProfile,
            onMissionSelected = presenter::onMissionSelected,
            onClaimScrolled = presenter::onClaimScrolled,
            onWithdrawPulseMissionReport = presenter::onWithdrawPulseMissionReport,
            onReportThisPulseToWild = presenter::onReportThisPulseToWild,
            onEndpointChanged = presenter::onEndpointChanged,
            onDismissPdplSupport = presenter::onDismissPdplSupport,
            onIntentProcessed = presenter::onIntentProcessed,
            onToggleEmailClicked = presenter::onToggleEmailClicked,
            onTogglePushClicked = presenter::onTogglePushClicked,
            onDismissTaskErrorCard = presenter::onDismissTaskErrorCard,
        )
    }
}
