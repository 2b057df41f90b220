package de.torledex.planetwild.permission

import android.Manifest
import android.app.Activity
import android.content.pm.PackageManager
import android.os.Build

import androidx.core.content.ContextCompat
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

import kotlinx.coroutines.channels.ProducerScope

/**
 * This observer is added to the android [Activity.getLifecycle] and checks the value of the
 * [NotificationPermissionStatus] each time the activity resumes.
 *
 * @param channel We will send the current [NotificationPermissionStatus] via this channel.
 * @param checker Provides the context used to check the permission.
 */
internal class ResumeObserver(
    private val channel: ProducerScope<NotificationPermissionStatus>,
    private val checker: NotificationPermissionChecker,
) : DefaultLifecycleObserver {
    /**
     * Adding this observer to a lifecycle that is already resumed calls onResume straight away, so
     * collectors get a first value without waiting for the next resume. trySend never suspends; if
     * the channel is closed or full, the value is dropped.
     */
    override fun onResume(owner: LifecycleOwner) {
        // The [Activity] is resumed, the android system then might have changed
        // the permission status, so we check it again.
        val status = when {
            // A granted permission wins on every API level. Only when it is not granted does the
            // next branch cast owner to Activity, which throws if the owner is another
            // LifecycleOwner.
            ContextCompat.checkSelfPermission(
                checker.context,
                Manifest.permission.POST_NOTIFICATIONS
            ) == PackageManager.PERMISSION_GRANTED -> {
                NotificationPermissionStatus.PermissionGranted
            }
            // From Tiramisu on, a missing permission without a pending rationale counts as denied.
            Build.VERSION.SDK_INT >= 33 &&
                    !(owner as Activity).shouldShowRequestPermissionRationale(Manifest.permission.POST_NOTIFICATIONS) -> {
                NotificationPermissionStatus.PermissionDenied
            }
            else -> NotificationPermissionStatus.Undetermined
        }

        // Send the current value of the permission.
        channel.trySend(status)
    }
}
