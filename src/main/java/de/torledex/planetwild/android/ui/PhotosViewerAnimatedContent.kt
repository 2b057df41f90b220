/*
 * Shows the photo pager in a dark theme and handles both ways out: system back and a finished
 * flick each call onBack. It derives the fade values from the flick offset and passes them,
 * together with the flick state, to PhotosPagerContent.
 */
package de.torledex.planetwild.android.ui

import androidx.activity.compose.BackHandler
import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import me.saket.telephoto.flick.rememberFlickToDismissState
import kotlinx.collections.immutable.ImmutableList
import me.saket.telephoto.flick.FlickToDismissState
import app.theme.AppTheme

@Composable
fun AnimatedVisibilityScope.PhotosViewerAnimatedContent(
    onBack: () -> Unit,
    initialPage: Int,
    pageTitles: ImmutableList<String>,
) {
    BackHandler(onBack = onBack)
    val state = rememberFlickToDismissState()
    if (state.gestureState is FlickToDismissState.GestureState.Dismissed) {
        // Keyed on Unit, so onBack runs once while Dismissed stays composed rather than on every
        // recomposition.
        LaunchedEffect(Unit) { onBack() }
    }
    val alpha = 1f - kotlin.math.abs(state.offsetFraction)
    // Doubling makes the overlays fade twice as fast. At offsetFraction 0.25, alpha is 0.75 but
    // dismissProgress is 0.5.
    val dismissProgress = 1f - kotlin.math.abs(state.offsetFraction) * 2
    AppTheme(darkTheme = true) {
        PhotosPagerContent(
            alpha = alpha,
            initialPage = initialPage,
            pageTitles = pageTitles,
            dismissProgress = dismissProgress,
            flickState = state,
            onDismiss = onBack,
        )
    }
}
