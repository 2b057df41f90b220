/*
 * Draws the mission report screen for one navigation back stack entry by connecting a
 * MissionReportPresenter to showMissionScreen. A remembered MissionReportArgsLambda, built from
 * the entry, the route class and the presenter provider, is handed to presenter() to get the
 * presenter. The presenter's state flow is collected, so each new state recomposes the screen.
 * Fields of that state fill the screen's parameters, and a video player is built from the
 * mission's background video URL through the VideoPlayerManager. Each user callback becomes either
 * a presenter.sendEvent call or a remembered task object that receives the presenter.
 */
package de.torledex.planetwild.android.di

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.navigation.NavBackStackEntry
import de.torledex.planetwild.android.presenter
import de.torledex.planetwild.android.ui.screen.showMissionScreen
import de.torledex.planetwild.android.ui.ImmutablePlayer
import de.torledex.planetwild.missions.MissionReportPresenter
import de.torledex.planetwild.missions.MissionReportPresenter.Action
import de.torledex.planetwild.nav.NavDestination
import kotlin.reflect.KClass
import app.video.VideoPlayerManager
import de.torledex.planetwild.android.DispatchAction
import de.torledex.planetwild.android.PresenterDispatchTask
import de.torledex.planetwild.android.StartupActionTask

/**
 * routeClass and presenterFactory are only passed on to MissionReportArgsLambda, while urlResolver
 * turns the mission's video URL into a player.
 */
class MissionReportRoute(
  val routeClass: KClass<NavDestination.MissionReport>,
  val presenterFactory: MissionReportPresenterProvider,
  val urlResolver: VideoPlayerManager,
) {
  @Composable
  fun AnimatedVisibilityScope.invoke(
    navBackStackEntry: NavBackStackEntry,
  ) {
    // The factory is keyed on all three inputs, so a new factory object is made only when the back
    // stack entry, route class or provider changes, not on every recomposition.
    val factory = remember(navBackStackEntry, routeClass, presenterFactory) {
      MissionReportArgsLambda(navBackStackEntry, routeClass, presenterFactory)
    }
    val presenter = presenter<MissionReportPresenter>(navBackStackEntry, factory)

    // The delegate always reads the latest emitted state, and each emission recomposes this
    // function.
    val state by presenter.state.collectAsState()
    // The player is rebuilt only when the mission's video URL changes.
    val player = remember(state.mission?.backgroundVideoUrl) {
      // This builds a one-element playlist. When the mission or its URL is null, player is null
      // and the screen gets no player.
      state.mission?.backgroundVideoUrl?.let { urlResolver.loadPlaylist(listOf(it)) }
    }
    showMissionScreen(
      player = player?.let { ImmutablePlayer(it) },
      mission = state.mission,
      showUpdateHint = state.scrollToUpdate,
      showAttributionPlan = state.hasRunningSubscription,
      status = state.status,
      selectedPhotoIndex = state.initialPhotoIndex,
      userName = state.userName,
      shareItems = state.shareItems,
      emojis = state.emojis,
      emojiReactions = state.emojiReactions,
      emojiQuery = state.emojiQuery,
      onUpClick = remember(presenter) { PresenterDispatchTask(presenter, 3) as () -> Unit },
      onShareClick = remember(presenter) { StartupActionTask(presenter, 2) as () -> Unit },
      onShareItemClick = { presenter.sendEvent(Action.OnShareItemClicked(it)) },
      onShareDismiss = { presenter.sendEvent(Action.OnShareDismissed) },
      onPhotoClick = { presenter.sendEvent(Action.OnPhotoClicked(it)) },
      onPhotoDismiss = remember(presenter) { DispatchAction(presenter, 5) as () -> Unit },
      onVideoClick = { presenter.sendEvent(Action.OnVideoClicked) },
      onVideoOneYearUpdateClick = { presenter.sendEvent(Action.OnOneYearUpdateVideoClicked) },
      onContributionClick = { presenter.sendEvent(Action.OnContributionClicked) },
      onLinkClick = { presenter.sendEvent(Action.OnLinkClicked(it)) },
      onAddReactionClick = { presenter.sendEvent(Action.OnAddReactionClicked) },
      onAllReactionsClick = { presenter.sendEvent(Action.OnAllReactionsClicked) },
      onEmojiClick = { emoji, fromPicker -> presenter.sendEvent(Action.OnEmojiClicked(emoji, fromPicker)) },
      onEmojiQueryChange = { presenter.sendEvent(Action.OnEmojiQueryChanged(it)) },
      onBadgeOverlayDismiss = remember(presenter) { ToolbarActionProvider(presenter, 4) as () -> Unit },
      onAddReactionSheetDismiss = remember(presenter) { ProfileActionProvider(presenter, 4) as () -> Unit },
      // The presenter closes every sheet alike.
      onAllReactionsSheetDismiss = { presenter.sendEvent(Action.OnAddReactionSheetDismissed) },
      onUpsellSheetCtaClick = { presenter.sendEvent(Action.OnUpsellSheetCtaClicked) },
      onUpsellSheetDismiss = { presenter.sendEvent(Action.OnUpsellSheetDismissed) },
      onErrorDismiss = { presenter.sendEvent(Action.OnErrorDismissed) },
    )
  }
}
