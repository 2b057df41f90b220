/*
 * Shows a full-screen, dark-themed overlay that fades with the visible flag, springs its badge
 * down from ten times its size, and closes on back press or a completed flick. The flick state's
 * offset fraction drives the content and scrim alpha, and its dragging state drives an animated
 * progress value. All of these go to BadgeOverlayContent with the mission, user name and both
 * callbacks.
 */
@file:JvmName("BadgeOverlayKt")

package de.torledex.planetwild.android.ui

import androidx.activity.compose.BackHandler
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.spring
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Modifier
import me.saket.telephoto.flick.FlickToDismissState
import me.saket.telephoto.flick.rememberFlickToDismissState
import app.mission2.UiMission
import app.theme.AppTheme
import kotlin.math.abs

@Composable
fun BadgeOverlay(visible: Boolean, mission: UiMission?, userName: String, onDismiss: () -> Unit, modifier: Modifier = Modifier, onAction: (() -> Unit)? = null) {
    AnimatedVisibility(
        modifier = modifier.fillMaxSize(),
        visible = visible,
        enter = fadeIn(),
        exit = fadeOut(),
    ) {
        // rememberSaveable keeps this value across activity recreation. It starts at 0 and is
        // passed to BadgeOverlayContent.
        val scrim = rememberSaveable { mutableFloatStateOf(0f) }
        // The scale starts at 10, so the badge first appears ten times larger and shrinks into
        // place.
        val badgeScale = remember { Animatable(10f) }
        val animationSpec = spring<Float>(dampingRatio = 0.5f, stiffness = 50f)
        // A Unit key runs the animation once each time the overlay content enters composition, not
        // on every recomposition. Damping 0.5 with stiffness 50 makes it overshoot 1 and settle
        // slowly.
        LaunchedEffect(Unit) {
            badgeScale.animateTo(1f, animationSpec)
        }
        BackHandler(onBack = onDismiss)
        val flickState = rememberFlickToDismissState()
        val gestureState = flickState.gestureState
        // The effect is keyed on Unit, so onDismiss runs once per entry into Dismissed rather than
        // on every recomposition.
        if (gestureState is FlickToDismissState.GestureState.Dismissed) {
            LaunchedEffect(Unit) { onDismiss() }
        }

        // With offsetFraction 0.25 the content alpha is 0.75 and the scrim alpha is 0.5, so the
        // scrim fades twice as fast as the content.
        val contentAlpha = 1f - abs(flickState.offsetFraction)
        val scrimAlpha = 1f - abs(flickState.offsetFraction) * 2
        // Animates from 0 toward 1 while a drag is active and back to 0 otherwise.
        val dragProgress = animateFloatAsState(if (gestureState is FlickToDismissState.GestureState.Dragging) 1f else 0f)

        AppTheme(darkTheme = true) {
            BadgeOverlayContent(
                mission = mission,
                userName = userName,
                flickState = flickState,
                badgeScale = badgeScale,
                animationSpec = animationSpec,
                contentAlpha = contentAlpha,
                scrimAlpha = scrimAlpha,
                scrim = scrim,
                dragProgress = dragProgress,
                onAction = onAction,
                onDismiss = onDismiss,
            )
        }
    }
}
