package de.torledex.planetwild.android

import android.app.Activity
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalView
import de.torledex.planetwild.android.ui.SystemBarsAppearanceEffect

/**
 * Gives the system bars a light (dark icons) or dark appearance while in the composition; the
 * old appearance comes back when it leaves or the flag changes.
 */
@Composable
fun SystemBarsAppearance(lightSystemBars: Boolean = true) {
    val activity = LocalContext.current as Activity
    val view = LocalView.current
    DisposableEffect(activity, view, lightSystemBars) {
        SystemBarsAppearanceEffect(activity, view, lightSystemBars).invoke(this)
    }
}
