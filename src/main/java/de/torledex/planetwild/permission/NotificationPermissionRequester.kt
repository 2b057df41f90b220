package de.torledex.planetwild.permission

import android.Manifest
import android.os.Build
import androidx.core.app.ActivityCompat
import co.touchlab.kermit.Logger
import de.torledex.planetwild.MainActivityTracker

/**
 * Shows the system prompt for the notification permission over the main activity. The answer
 * reaches the callers through [NotificationPermissionChecker.notificationPermissionStatus] when
 * the activity resumes.
 */
class NotificationPermissionRequester(
    private val activityProvider: MainActivityTracker,
) {
    fun requestPermission() {
        // There is no notification permission to ask for before Tiramisu.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) return
        val activity = activityProvider.mainActivity
            ?: return Logger.e { "Activity is null when requesting the notification permission." }
        ActivityCompat.requestPermissions(activity, arrayOf(Manifest.permission.POST_NOTIFICATIONS), 0)
    }
}
