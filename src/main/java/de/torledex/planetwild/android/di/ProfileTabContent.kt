/*
 * Renders the profile tab: a ProfilePresenter is obtained for the back stack entry, with the
 * stored factory creating it, and its state flow is collected as Compose state. The model's
 * fields, plus a derived flag for mission submission, are passed positionally to ProfileScreen.
 * Each user callback becomes a presenter action, either sent directly from an inline lambda or
 * through a task object remembered with the presenter as key, so that object is rebuilt only when
 * the presenter changes.
 */
package de.torledex.planetwild.android.di

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.navigation.NavBackStackEntry
import de.torledex.planetwild.android.presenter
import de.torledex.planetwild.android.ui.screen.ProfileScreen
import de.torledex.planetwild.user.ProfilePresenter
import de.torledex.planetwild.user.ProfilePresenter.Action
import missioncounter.NextMission
import de.torledex.planetwild.android.PresenterDispatchTask
import de.torledex.planetwild.android.StartupActionTask
import androidx.compose.runtime.remember

/** Content of the profile tab: retains the [ProfilePresenter] and renders the profile screen. */
class ProfileTabContent(
    @JvmField val stateHolder: PresenterFactory,
) {
    @Composable
    operator fun AnimatedContentScope.invoke(navBackStackEntry: NavBackStackEntry) {
        // The factory result is cast to ProfilePresenter, so the stored factory must produce one.
        val presenter = presenter<ProfilePresenter>(navBackStackEntry) { stateHolder.invoke() as ProfilePresenter }
        val state = presenter.state.collectAsState()
        // Each field read casts state.value to ProfilePresenter.Model again; any other state type
        // throws here.
        val pictureUrl = (state.value as ProfilePresenter.Model).pictureUrl
        val userName = (state.value as ProfilePresenter.Model).userName
        val joinedDate = (state.value as ProfilePresenter.Model).joinedDate
        val plan = (state.value as ProfilePresenter.Model).plan
        val price = (state.value as ProfilePresenter.Model).price
        val billingPeriod = (state.value as ProfilePresenter.Model).billingPeriod
        val missionsContributed = (state.value as ProfilePresenter.Model).missionsContributed
        val nextMissionCounter = (state.value as ProfilePresenter.Model).nextMissionCounter
        val badgeItems = (state.value as ProfilePresenter.Model).badgeItems
        val hasRunningSubscription = (state.value as ProfilePresenter.Model).hasRunningSubscription
        val permissionStatus = (state.value as ProfilePresenter.Model).permissionStatus
        val status = (state.value as ProfilePresenter.Model).status
        val isRefreshing = (state.value as ProfilePresenter.Model).isRefreshing
        val hasPaymentIssue = (state.value as ProfilePresenter.Model).hasPaymentIssue
        val lastBadgeClicked = (state.value as ProfilePresenter.Model).lastBadgeClicked
        // The same model cast once more, used only for the derived flag; a null nextMissionCounter
        // is replaced by NextMission.Unknown in the screen call.
        val model = state.value as ProfilePresenter.Model
        // Submission needs hasRunningSubscription equal to true and at least one contributed
        // mission, for example true with 0 missions gives false and true with 2 gives true.
        val canUserSubmitMission = model.hasRunningSubscription == true && model.missionsContributed > 0

        // The arguments are positional, so their order must match ProfileScreen's parameters
        // exactly: first the model fields and the derived flag, then the callbacks.
        ProfileScreen(pictureUrl, userName, joinedDate, plan, price, billingPeriod, missionsContributed, nextMissionCounter ?: NextMission.Unknown, badgeItems, hasRunningSubscription, permissionStatus, status, isRefreshing, hasPaymentIssue, lastBadgeClicked, canUserSubmitMission,
            remember(presenter) { PresenterDispatchTask(presenter, 4) as () -> Unit },
            { presenter.sendEvent(Action.OnProfilePictureClicked) },
            remember(presenter) { StartupActionTask(presenter, 3) as () -> Unit },
            { presenter.sendEvent(Action.OnGiftClicked) },
            { presenter.sendEvent(Action.OnStartMembershipClicked) },
            { presenter.sendEvent(Action.OnBadgeClicked(it)) },
            remember(presenter) { ProfileActionProvider(presenter, 5) as () -> Unit },
            { presenter.sendEvent(Action.OnBadgeOverlayDismissed) },
            { presenter.sendEvent(Action.OnGetNotifiedClicked) },
            { presenter.sendEvent(Action.OnRefresh) },
        )
    }
}
