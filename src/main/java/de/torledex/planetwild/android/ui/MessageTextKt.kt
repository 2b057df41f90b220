/*
 * Shows a full-screen dark message with a centered spinner and text at the bottom, and
 * AnimatedMessageText fades it in and out above sibling content. While it is shown, the system bar
 * icons switch to their light-on-dark look, and the earlier setting comes back when it leaves
 * composition.
 */
package de.torledex.planetwild.android.ui

import androidx.activity.compose.BackHandler
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.zIndex
import androidx.core.view.WindowCompat
import app.theme.AppTheme
import app.theme.AppTheme as ThemeDefaults
import app.theme.Dimens.space48
import util.findActivity

@Composable
fun MessageText(
    text: String,
    modifier: Modifier = Modifier,
    showBack: Boolean = false
) {
    // With showBack false, an empty BackHandler consumes back presses so they do nothing while the
    // message is shown.
    if (!showBack) {
        BackHandler { }
    }
    val view = LocalView.current

    // The window changes need a real activity, so they are skipped when the view is in edit mode,
    // as in tooling previews.
    if (!view.isInEditMode) {
        val activity = LocalContext.current.findActivity()
        DisposableEffect(Unit) {
            val insetsController = WindowCompat.getInsetsController(activity.window, view)
            // The current flags are saved first so that onDispose can restore exactly what the
            // screen had before, rather than forcing a fixed value.
            val lightStatusBars = insetsController.isAppearanceLightStatusBars
            val lightNavigationBars = insetsController.isAppearanceLightNavigationBars
            insetsController.isAppearanceLightStatusBars = false
            insetsController.isAppearanceLightNavigationBars = false
            onDispose {
                insetsController.isAppearanceLightStatusBars = lightStatusBars
                insetsController.isAppearanceLightNavigationBars = lightNavigationBars
            }
        }
    }
    // The dark theme is forced here to match the dark system bar look set above.
    AppTheme(darkTheme = true) {
        Box(
            modifier = modifier
                .fillMaxSize()
                .background(
                    ThemeDefaults.colors.background,
                    RectangleShape
                )
                .systemBarsPadding()
        ) {
            Spinner(Modifier.align(Alignment.Center), true)
            Text(
                text = text,
                Modifier.align(Alignment.BottomCenter).padding(bottom = space48),
                color = ThemeDefaults.colors.onBackground,
                style = ThemeDefaults.typography.bodyLarge,
            )
        }
    }
}

@Composable
fun AnimatedMessageText(
    visible: Boolean,
    text: String,
    modifier: Modifier = Modifier,
    showBack: Boolean = false
) {
    AnimatedVisibility(
        visible = visible,
        modifier = modifier.zIndex(1f),
        enter = fadeIn(),
        exit = fadeOut()
    ) {
        MessageText(text, showBack = showBack)
    }
}
