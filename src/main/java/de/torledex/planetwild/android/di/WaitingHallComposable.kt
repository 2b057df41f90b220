/*
 * Shows the waiting hall screen and chooses which video Player it gets. The choice depends on the
 * presenter's state: Splash gets no player. SignedIn and SignedOut play the teaser URL, or else a
 * bundled raw video on a shared ExoPlayer. MissionCover plays the cover mission's video.
 * VideoPlayerManager.player is shared state, because the fallback path creates the player if it is
 * missing and stores it back, so later loads reuse it. Clicks on the screen become ScreenAction
 * events sent to the presenter.
 */
package de.torledex.planetwild.android.di

import android.net.Uri
import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.media3.common.MediaItem
import androidx.media3.common.Player
import androidx.media3.exoplayer.ExoPlayer
import androidx.navigation.NavBackStackEntry
import de.torledex.planetwild.android.presenter
import de.torledex.planetwild.android.ui.screen.WaitingHallScreen
import de.torledex.planetwild.waitinghall.WaitingHallPresenter
import de.torledex.planetwild.waitinghall.WaitingHallState
import de.torledex.planetwild.waitinghall.WaitingHallPresenter.ScreenAction
import app.video.VideoPlayerManager
import de.torledex.planetwild.android.DispatchAction

// Raw resource id of the bundled fallback video.
private const val FALLBACK_VIDEO_RES_ID = 2131755014

class WaitingHallComposable(
    private val presenterProvider: () -> WaitingHallPresenter,
    private val videoPlayerManager: VideoPlayerManager
) {

    @Composable
    operator fun AnimatedContentScope.invoke(navBackStackEntry: NavBackStackEntry) {
        val presenter = presenter<WaitingHallPresenter>(navBackStackEntry) { presenterProvider() }
        val uiState by presenter.state.collectAsState()
        // The player is rebuilt only when the state, the waiting-hall video URI or the cover video
        // URI changes, so updates such as the mission counter keep the same player.
        val player: Player? = remember(uiState.status, uiState.teaserVideoUrl, uiState.coverMission?.videoUrl) {
            when (uiState.status) {
                // During the splash phase the screen receives no player at all.
                WaitingHallState.Splash -> null
                WaitingHallState.SignedIn,
                WaitingHallState.SignedOut -> {
                    // A URI from state wins. The bundled fallback runs only when that URI is null
                    // or loadPlaylist returns null.
                    uiState.teaserVideoUrl
                        ?.let { url -> videoPlayerManager.loadPlaylist(listOf(url)) }
                        ?: run {
                            // Fall back to the bundled video, loading it only if the player doesn't hold it yet.
                            val current = videoPlayerManager.player
                                ?: ExoPlayer.Builder(videoPlayerManager.context).build().also {
                                    // A newly built player starts as soon as it is ready, repeats
                                    // its single item, reports to the manager's listener and is
                                    // prepared before any media is set.
                                    it.playWhenReady = true
                                    it.repeatMode = Player.REPEAT_MODE_ONE
                                    it.addListener(videoPlayerManager.listener)
                                    it.prepare()
                                }
                            // The player is stored back here so that setMediaSource below and
                            // later recompositions use this same instance.
                            videoPlayerManager.player = current
                            val exoPlayer = current as ExoPlayer
                            // The fallback counts as loaded only when exactly one item is present
                            // and its tag equals the resource id. With zero items the check
                            // short-circuits before getMediaItemAt(0). A single item with any
                            // other tag makes the fallback replace it.
                            val alreadyLoaded = exoPlayer.mediaItemCount != 0 &&
                                exoPlayer.mediaItemCount <= 1 &&
                                exoPlayer.getMediaItemAt(0).localConfiguration?.tag == FALLBACK_VIDEO_RES_ID
                            if (!alreadyLoaded) {
                                // The URI uses the android.resource scheme with the numeric
                                // resource id as its path.
                                val uri = Uri.Builder()
                                    .scheme("android.resource")
                                    .path(FALLBACK_VIDEO_RES_ID.toString())
                                    .build()
                                // Setting the tag to the resource id lets the check above
                                // recognise this item on the next rebuild.
                                val mediaItem = MediaItem.Builder()
                                    .setUri(uri)
                                    .setTag(FALLBACK_VIDEO_RES_ID)
                                    .build()
                                // The source is built by the manager's factory and replaces
                                // whatever media the player held before.
                                val mediaSource = videoPlayerManager.mediaSourceFactory.createMediaSource(mediaItem)
                                (videoPlayerManager.player as ExoPlayer).setMediaSource(mediaSource)
                            }
                            val loadedPlayer = videoPlayerManager.player as ExoPlayer?
                            if (loadedPlayer != null && loadedPlayer.playerError != null) {
                                loadedPlayer.prepare()
                            }
                            videoPlayerManager.player
                        }
                }
                // A null cover mission or a null video URL gives a null player here.
                WaitingHallState.MissionCover -> uiState.coverMission?.videoUrl
                    ?.let { url -> videoPlayerManager.loadPlaylist(listOf(url)) }
            }
        }

        // Some screen parameters take state fields with other names: selected comes from
        // nextMissionIsFirstContribution, and fullscreen comes from hasRunningSubscription.
        WaitingHallScreen(
            player = player,
            status = uiState.status,
            selected = uiState.nextMissionIsFirstContribution,
            nextMissionCounter = uiState.nextMissionCounter,
            // The screen's missionDetails is the notification permission status.
            missionDetails = uiState.permissionStatus,
            fullscreen = uiState.hasRunningSubscription,
            mission = uiState.coverMission,
            onSignUpClick = { presenter.sendEvent(ScreenAction.OnSignUpClicked) },
            onSignInClick = { presenter.sendEvent(ScreenAction.OnSignInClicked) },
            onGetNotifiedClick = remember(presenter) { DispatchAction(presenter, 9) as () -> Unit },
            onLearnMoreClick = { presenter.sendEvent(ScreenAction.OnLearnMoreClicked) },
            onTapToContinueClick = { presenter.sendEvent(ScreenAction.OnTapToContinueClicked) },
            onPlayerError = { presenter.sendEvent(ScreenAction.OnPlayerError) },
        )
    }
}
