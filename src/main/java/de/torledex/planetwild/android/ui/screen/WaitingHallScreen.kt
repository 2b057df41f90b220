/*
 * Shows the waiting hall as layers stacked in a Box: a looping video player, a black splash
 * overlay with a logo, a white logo, and content that depends on WaitingHallState. The full
 * WaitingHallScreen lifts the splash overlay once the video renders its first frame, reports an
 * error, or 5 seconds pass. 700 ms later it turns on content visibility, which WaitingHallContent
 * uses to animate the status text, the bottom panel and the mission cover. The overload that takes
 * only a status builds its own ExoPlayer and sample mission, passes callbacks that do nothing, and
 * backs the previews.
 */
package de.torledex.planetwild.android.ui.screen

import android.net.Uri
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalInspectionMode
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.zIndex
import androidx.core.net.toUri
import androidx.media3.common.MediaItem
import androidx.media3.common.Player
import androidx.media3.common.PlaybackException
import androidx.media3.datasource.DefaultDataSource
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.exoplayer.source.ProgressiveMediaSource
import androidx.media3.exoplayer.upstream.DefaultLoadErrorHandlingPolicy
import androidx.media3.extractor.DefaultExtractorsFactory
import androidx.media3.ui.PlayerView
import de.torledex.planetwild.android.R
import de.torledex.planetwild.android.ui.createMission
import de.torledex.planetwild.android.ui.VideoPlayerView
import de.torledex.planetwild.waitinghall.WaitingHallState
import de.torledex.planetwild.waitinghall.WaitingHallState.MissionCover
import de.torledex.planetwild.waitinghall.WaitingHallState.SignedIn
import de.torledex.planetwild.waitinghall.WaitingHallState.SignedOut
import de.torledex.planetwild.waitinghall.WaitingHallState.Splash
import kotlinx.coroutines.delay
import app.mission2.UiMission
import missioncounter.NextMission
import de.torledex.planetwild.permission.NotificationPermissionStatus as MissionDetails
import app.theme.AppTheme
import androidx.compose.ui.graphics.Color.Companion.Black as CLSites
import kotlin.time.Duration.Companion.seconds

@Composable
internal fun WaitingHallScreen(status: WaitingHallState) {
    val context = LocalContext.current
    val inspectionMode = LocalInspectionMode.current
    val sampleMission = createMission(
        title = "We're protecting the European Bison",
        backgroundVideoUrl = "https://videos.example/wild-tmp/mission1_background.mp4",
        backgroundImageUrl = "https://uploads.example/mission1_background.webp"
    )

    // In inspection mode no player is created and null flows down. Because remember has no keys,
    // the URI comes from the status seen at first composition, and later status changes do not
    // rebuild the player.
    val player = if (inspectionMode) null else remember {
        // MissionCover plays the sample mission's video URL, which is nullable. Every other state
        // plays the bundled raw resource, addressed as an android.resource URI built from its id.
        val uri = if (status == MissionCover) {
            sampleMission.backgroundVideoUrl?.toUri()
        } else {
            Uri.Builder().scheme("android.resource").path(R.raw.ingest_cam_hud.toString()).build()
        }

        ExoPlayer.Builder(context)
            .build()
            .apply {
                // Playback starts as soon as prepare() has buffered enough, and REPEAT_MODE_ONE
                // loops the single item.
                playWhenReady = true
                repeatMode = Player.REPEAT_MODE_ONE
                val dataSourceFactory = DefaultDataSource.Factory(context)
                val source =
                    ProgressiveMediaSource.Factory(dataSourceFactory, DefaultExtractorsFactory())
                        .setLoadErrorHandlingPolicy(DefaultLoadErrorHandlingPolicy())
                        .createMediaSource(MediaItem.Builder().setUri(uri).build())
                setMediaSource(source)
                prepare()
            }
    }

    // Keyed on the player, so release runs when this composable leaves composition or the player
    // instance changes.
    DisposableEffect(player) {
        onDispose { player?.release() }
    }

    // Delegates with fixed values: not selected, a NextMission.Gone(10) counter, granted
    // permission, not fullscreen, and callbacks that do nothing.
    WaitingHallScreen(
        player = player,
        status = status,
        selected = false,
        nextMissionCounter = NextMission.Gone(10),
        missionDetails = MissionDetails.PermissionGranted,
        fullscreen = false,
        mission = sampleMission,
        onSignUpClick = {},
        onSignInClick = {},
        onGetNotifiedClick = {},
        onLearnMoreClick = {},
        onTapToContinueClick = {},
        onPlayerError = {}
    )
}

/**
 * Draws three overlapping layers inside the parent Box. The first two also require visible, while
 * the mission cover depends only on status and receives visible as showControls.
 */
@Composable
internal fun BoxScope.WaitingHallContent(
    visible: Boolean,
    player: Player?,
    status: WaitingHallState,
    selected: Boolean,
    nextMissionCounter: NextMission,
    missionDetails: MissionDetails?,
    fullscreen: Boolean,
    mission: UiMission?,
    onSignUp: () -> Unit,
    onSignIn: () -> Unit,
    onGetNotified: () -> Unit,
    onLearnMore: () -> Unit,
    onTapToContinue: () -> Unit
) {
    // Centered status text appears only in SignedIn. Entry waits 400 ms, then fades in over 500
    // ms.
    AnimatedVisibility(
        modifier = Modifier.align(Alignment.Center),
        visible = visible && status == SignedIn,
        enter = fadeIn(tween(durationMillis = 500, delayMillis = 400)),
        exit = fadeOut()
    ) {
        with(StatusTextContent(
            state = nextMissionCounter,
            selected = selected
        )) { invoke() }
    }

    // The bottom panel shows in both SignedIn and SignedOut. It slides up from its own full height
    // (initialOffsetY = it) while fading in, with the same 400 ms delay and 500 ms duration.
    AnimatedVisibility(
        modifier = Modifier.fillMaxWidth().align(Alignment.BottomCenter),
        visible = visible && (status == SignedIn || status == SignedOut),
        enter = slideInVertically(tween(durationMillis = 500, delayMillis = 400), initialOffsetY = { it })
                + fadeIn(tween(durationMillis = 500, delayMillis = 400)),
        exit = fadeOut()
    ) {
        // Callbacks are wired under other parameter names: onSignUp to onContinue, onSignIn to
        // onRetry, onTapToContinue to onSkip, and onGetNotified to onPermissionDenied.
        // MissionDetails is an import alias of NotificationPermissionStatus, and null falls back
        // to Undetermined.
        WaitingHallContent(
            state = status,
            onContinue = onSignUp,
            onRetry = onSignIn,
            onSkip = onTapToContinue,
            permissionState = missionDetails ?: MissionDetails.Undetermined,
            onPermissionDenied = onGetNotified
        )(this)
    }

    AnimatedVisibility(
        visible = status == MissionCover,
        enter = fadeIn(),
        exit = fadeOut()
    ) {
        // onLearnMore is passed as onDismiss and onTapToContinue as onRetry. Because this layer
        // ignores visible, it can appear before the splash sequence ends.
        AnimatedScreenContent(
            player = player,
            showControls = visible,
            info = mission,
            fullscreen = fullscreen,
            onDismiss = onLearnMore,
            onRetry = onTapToContinue
        )(this)
    }
}

/**
 * The layers of the WaitingHallScreen:
 * 1. Video player
 * 2. Background image - screen color
 * 3. Logo - visible during loading
 * 4. Content - visible on success
 */
@Composable
fun WaitingHallScreen(
    player: Player?,
    status: WaitingHallState,
    selected: Boolean,
    nextMissionCounter: NextMission,
    missionDetails: MissionDetails?,
    fullscreen: Boolean,
    mission: UiMission?,
    onSignUpClick: () -> Unit,
    onSignInClick: () -> Unit,
    onGetNotifiedClick: () -> Unit,
    onLearnMoreClick: () -> Unit,
    onTapToContinueClick: () -> Unit,
    onPlayerError: () -> Unit
) {
    // Saveable, so once the first frame has shown or the timeout has fired, the splash overlay
    // stays lifted across configuration changes.
    var videoIsReady by rememberSaveable { mutableStateOf(false) }
    // Created once per entry into composition, so the listener keeps the player and onPlayerError
    // captured at first composition.
    val playerListener = remember {
        object : Player.Listener {
            // Video is ready
            override fun onRenderedFirstFrame() {
                videoIsReady = true
            }

            /**
             * The error is always reported, but the overlay is lifted only when the tag of item 0
             * is not the raw resource id. A null player or a missing item yields a null tag, which
             * counts as different.
             */
            override fun onPlayerError(error: PlaybackException) {
                onPlayerError()

                // In case of an error, we want to show the background image immediately
                if ((player as ExoPlayer?)?.getMediaItemAt(0)?.localConfiguration?.tag != R.raw.ingest_cam_hud) {
                    videoIsReady = true
                }
            }
        }
    }

    // In case of a timeout, we want to show the background image
    LaunchedEffect(Unit) {
        // After 5 seconds the overlay is lifted even if no frame has rendered and no error has
        // arrived. Keyed on Unit, this runs once per entry into composition.
        delay(5.seconds)
        videoIsReady = true
    }

    AppTheme(darkTheme = true) {
        Box(
            modifier = Modifier
                .fillMaxSize()
                .then(
                    if (status == SignedIn) {
                        // Only SignedIn makes the whole screen tappable, and the null interaction
                        // source and indication mean no ripple appears.
                        Modifier.clickable(
                            interactionSource = null,
                            indication = null,
                            onClick = onTapToContinueClick
                        )
                    } else {
                        Modifier
                    }
                )
        ) {
            // Video Layer
            VideoPlayerView(
                modifier = Modifier.fillMaxSize(),
                update = remember(player) {
                    { playerView: PlayerView ->
                        playerView.player = player
                        // Remembered per player, so the same update function is reused until the
                        // player changes. The listener added here is what sets videoIsReady.
                        player?.addListener(playerListener)
                    }
                }
            )

            // Background and wild.tmp logo
            val splashOverlayVisible = status == Splash || !videoIsReady
            // The overlay sits above the video via zIndex and shows during Splash or until the
            // video is ready, then fades out over 700 ms. CLSites is an import alias of
            // Color.Black.
            AnimatedVisibility(
                modifier = Modifier.zIndex(1f),
                visible = splashOverlayVisible,
                exit = fadeOut(tween(durationMillis = 700))
            ) {
                Box(
                    modifier = Modifier
                        .fillMaxSize()
                        .background(CLSites),
                    contentAlignment = Alignment.Center
                ) {
                    Image(
                        painter = painterResource(R.drawable.wild_tmp_logo_opaque),
                        contentDescription = "wild.tmp logo"
                    )
                }
            }

            // Only the effect below sets this, and nothing here resets it, so a later return to
            // Splash leaves the content visible.
            var contentVisible by rememberSaveable { mutableStateOf(false) }
            // Despite its name, this Boolean decides whether the white logo shows. The when has no
            // else, so every WaitingHallState case needs a branch. Example: in SignedIn with the
            // first frame at 1.2 s, content turns on at 1.9 s, this logo fades out, and the status
            // text fades in from 2.3 s to 2.8 s.
            val wildTmpAlpha = when (status) {
                Splash, SignedOut ->
                    true

                SignedIn ->
                    !contentVisible

                MissionCover ->
                    splashOverlayVisible
            }

            AnimatedVisibility(
                modifier = Modifier
                    .align(Alignment.Center)
                    .zIndex(1f),
                visible = wildTmpAlpha,
                exit = fadeOut()
            ) {
                Image(
                    painter = painterResource(R.drawable.wild_tmp_logo_white),
                    contentDescription = "wild.tmp logo"
                )
            }

            // Restarts whenever the overlay flag changes. If the overlay reappears within the 700
            // ms, the pending coroutine is cancelled and content stays hidden.
            LaunchedEffect(splashOverlayVisible) {
                if (!splashOverlayVisible) {
                    delay(700L) // Let the BigWildTmpLogo fade away before we start showing the content
                    contentVisible = true
                }
            }

            // contentVisible gates the status text and the bottom panel, but not the mission
            // cover.
            WaitingHallContent(
                visible = contentVisible,
                player = player,
                status = status,
                selected = selected,
                nextMissionCounter = nextMissionCounter,
                missionDetails = missionDetails,
                fullscreen = fullscreen,
                mission = mission,
                onSignUp = onSignUpClick,
                onSignIn = onSignInClick,
                onGetNotified = onGetNotifiedClick,
                onLearnMore = onLearnMoreClick,
                onTapToContinue = onTapToContinueClick
            )
        }
    }
}

/**
 * Previews run in inspection mode, so the overload that takes only a status passes a null player
 * and builds no ExoPlayer.
 */
@Preview
@Composable
internal fun WaitingHallPreviewFirst() {
    WaitingHallScreen(
        status = MissionCover
    )
}

@Preview
@Composable
internal fun WaitingHallPreviewSecond() {
    WaitingHallScreen(
        status = SignedOut
    )
}

@Preview
@Composable
internal fun WaitingHallPreviewThird() {
    WaitingHallScreen(
        status = SignedIn
    )
}
