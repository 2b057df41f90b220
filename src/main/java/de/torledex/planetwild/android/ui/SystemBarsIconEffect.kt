/*
 * Disposable-effect body that sets the navigation bars to a light or dark appearance while the
 * effect is active. It saves the current setting before writing the new one and passes the saved
 * value to the restore result.
 */
package de.torledex.planetwild.android.ui

import android.app.Activity
import android.view.View
import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.DisposableEffectScope
import androidx.core.view.WindowInsetsControllerCompat

/**
 * Changes the navigation bars' appearance and restores the old one on disposal.
 */
class SystemBarsIconEffect(
    val activity: Activity,
    val view: View,
    val lightNavigationBars: Boolean,
) : (DisposableEffectScope) -> DisposableEffectResult {
    override fun invoke(scope: DisposableEffectScope): DisposableEffectResult {
        // This read must come before the write below, or the previous appearance would be lost.
        val wasLightNavigationBars =
            WindowInsetsControllerCompat(activity.window, view).isAppearanceLightNavigationBars
        WindowInsetsControllerCompat(activity.window, view).isAppearanceLightNavigationBars = lightNavigationBars
        return NavigationBarsAppearanceRestore(activity, view, wasLightNavigationBars)
    }
}
