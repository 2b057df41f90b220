/*
 * Returned from a DisposableEffect, an instance is disposed when that effect leaves or restarts.
 * It then writes the stored light-appearance flags back to the activity window's status and
 * navigation bars.
 */
package de.torledex.planetwild.android.ui

import android.app.Activity
import android.view.View
import androidx.compose.runtime.DisposableEffectResult
import androidx.core.view.WindowInsetsControllerCompat

/**
 * Puts back the status and navigation bars' appearance saved by [SystemBarsAppearanceEffect].
 */
class SystemBarsAppearanceRestore(
    val activity: Activity,
    val view: View,
    val lightStatusBars: Boolean,
    val lightNavigationBars: Boolean,
) : DisposableEffectResult {
    override fun dispose() {
        WindowInsetsControllerCompat(activity.window, view).isAppearanceLightStatusBars = lightStatusBars
        WindowInsetsControllerCompat(activity.window, view).isAppearanceLightNavigationBars = lightNavigationBars
    }
}
