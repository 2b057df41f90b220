package de.torledex.planetwild.android.ui

import android.app.Activity
import android.view.View
import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.DisposableEffectScope
import androidx.core.view.WindowInsetsControllerCompat

/**
 * Changes system bars and restores the old appearance on disposal.
 *
 * @param activity The system bars' [Activity].
 * @param view The system bars' [View].
 * @param lightSystemBars Whether the status and navigation bars should have a light appearance,
 * i.e. dark icons.
 */
class SystemBarsAppearanceEffect(
    val activity: Activity,
    val view: View,
    val lightSystemBars: Boolean,
) : (DisposableEffectScope) -> DisposableEffectResult {
    override fun invoke(scope: DisposableEffectScope): DisposableEffectResult {
        // Both previous values must be read before the setters below run. Otherwise the restore
        // result would receive the new appearance, not the old one.
        val wasLightStatusBars =
            WindowInsetsControllerCompat(activity.window, view).isAppearanceLightStatusBars
        val wasLightNavigationBars =
            WindowInsetsControllerCompat(activity.window, view).isAppearanceLightNavigationBars
        // The status bars and navigation bars take the same flag. True means dark icons.
        WindowInsetsControllerCompat(activity.window, view).isAppearanceLightStatusBars = lightSystemBars
        WindowInsetsControllerCompat(activity.window, view).isAppearanceLightNavigationBars = lightSystemBars
        // Hands the saved values to the result that runs on disposal.
        return SystemBarsAppearanceRestore(activity, view, wasLightStatusBars, wasLightNavigationBars)
    }
}
