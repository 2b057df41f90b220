package de.torledex.planetwild.permission

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build

import androidx.core.content.ContextCompat

import de.torledex.planetwild.MainActivityTracker

import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.callbackFlow

/**
 * This class knows how to check for notification permission on this android device.
 *
 * The permission only exists from Android Tiramisu (API 33) onwards.
 *
 * @param context Used to check the permission.
 */
class NotificationPermissionChecker(
    internal val context: Context,
    private val activityProvider: MainActivityTracker,
) {

    /**
     * Returns a flow that emits the current [NotificationPermissionStatus] each time the activity resumes,
     * as long as it is being collected.
     */
    fun notificationPermissionStatus() = callbackFlow {
        // Register a lifecycle observer to refresh the permission status when the activity resumes.
        val listener = ResumeObserver(channel = this@callbackFlow, checker = this@NotificationPermissionChecker)

        // Collection fails with IllegalStateException when no main activity is tracked at that
        // moment.
        val activity = activityProvider.mainActivity
            ?: error("Activity is null when creating the permission flow.")
        val lifeCycle = activity.lifecycle
        lifeCycle.addObserver(listener)
        // This keeps the producer open until the collector cancels. Removing the observer then
        // stops onResume from sending into a closed channel.
        awaitClose { lifeCycle.removeObserver(listener) }
    }

    /**
     * This returns true for both Denied and Undetermined, and false only for Granted.
     */
    fun needsNotificationPermission(): Boolean {
        // There is no perimission option for notification under Android Tiramisu.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) return false

        val status = when {
            ContextCompat.checkSelfPermission(
                context,
                Manifest.permission.POST_NOTIFICATIONS
            ) == PackageManager.PERMISSION_GRANTED -> {
                NotificationPermissionStatus.PermissionGranted
            }
            // Android tiramisu and above onwards we can check if we ever asked for the permission.
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU -> {
                // With no main activity tracked the status is Undetermined, since the result is
                // true whether the status is Denied or Undetermined.
                val activity = activityProvider.mainActivity
                if (activity == null) {
                    NotificationPermissionStatus.Undetermined
                } else if (!activity.shouldShowRequestPermissionRationale(
                        Manifest.permission.POST_NOTIFICATIONS
                    )
                ) {
                    NotificationPermissionStatus.PermissionDenied
                } else NotificationPermissionStatus.Undetermined
            }
            // The permission doesn't exist before tiramisu.
            else -> NotificationPermissionStatus.Undetermined
        }
        return status != NotificationPermissionStatus.PermissionGranted
    }
}
