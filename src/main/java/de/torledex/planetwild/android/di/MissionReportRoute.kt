package de.torledex.planetwild.android.di

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.navigation.NavBackStackEntry
import de.torledex.planetwild.android.presenter
import de.torledex.planetwild.android.ui.screen.MissionReportScreen
import de.torledex.planetwild.missions.MissionReportPresenter
import de.torledex.planetwild.nav.NavDestination
import kotlin.reflect.KClass
import app.video.VideoPlayerManager

/**
 * Navigation content for the mission report screen. Each back stack entry is handed to presenter()
 * together with a factory bound to routeClass.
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
    // Keyed on every value the lambda captures, so a new factory is built only when one of them
    // changes. The lambda's own argument is ignored.
    val factory = remember(navBackStackEntry, routeClass, presenterFactory) {
      { _: Any? -> presenterFactory(navBackStackEntry, routeClass) }
    }
    val presenter = presenter<MissionReportPresenter>(navBackStackEntry, factory)

    // Each new presenter state causes recomposition.
    val state by presenter.state.collectAsState()
    // The player is rebuilt only when the mission's video URL changes.
    val player = remember(state.mission?.backgroundVideoUrl) {
      // With no mission or no URL the player is null. Otherwise the playlist holds exactly one
      // URL.
      state.mission?.backgroundVideoUrl?.let { urlResolver.loadPlaylist(listOf(it)) }
    }
    MissionReportScreen(
      player = player,
      mission = state.mission,
      scrollToUpdate = state.scrollToUpdate,
      hasRunningSubscription = state.hasRunningSubscription,
      status = state.status,
      initialPhotoIndex = state.initialPhotoIndex,
      userName = state.userName,
      shareItems = state.shareItems,
      emojis = state.emojis,
      emojiReactions = state.emojiReactions,
      emojiQuery = state.emojiQuery,
      onPhotoDismissed = remember(presenter) { presenter::onPhotoDismissed },
      onRemoveScrolled = remember(presenter) { presenter::onRemoveScrolled },
      onClose = remember(presenter) { presenter::onClose },
      onReactionEmojiPicked = remember(presenter) { presenter::onReactionEmojiPicked },
      onReactionRemovePicked = remember(presenter) { presenter::onReactionRemovePicked },
      onSubscribeClicked = remember(presenter) { presenter::onSubscribeClicked },
      onSubscribeCtaClicked = remember(presenter) { presenter::onSubscribeCtaClicked },
      onShareClicked = remember(presenter) { presenter::onShareClicked },
      onShareAfterScroll = remember(presenter) { presenter::onShareAfterScroll },
      onShareItemSelected = remember(presenter) { presenter::onShareItemSelected },
      onPhotoClicked = remember(presenter) { presenter::onPhotoClicked },
      onMoreClicked = remember(presenter) { presenter::onMoreClicked },
      onMoreDialogDismissed = remember(presenter) { presenter::onMoreDialogDismissed },
      onShareScreenshot = remember(presenter) { presenter::onShareScreenshot },
      onDeleteMissionClicked = remember(presenter) { presenter::onDeleteMissionClicked },
      onDeleteConfirmed = remember(presenter) { presenter::onDeleteConfirmed },
      onDeleteCancelled = remember(presenter) { presenter::onDeleteCancelled },
      onEditMissionClicked = remember(presenter) { presenter::onEditMissionClicked },
      onHintClicked = remember(presenter) { presenter::onHintClicked },
      onHintDismissed = remember(presenter) { presenter::onHintDismissed },
    )
  }
}
