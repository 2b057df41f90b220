/*
 * A click handler for a get-notified button. It always runs the given onClick first, and then asks
 * for the permission through accompanist only when the status is PermissionDenied.
 */
package de.torledex.planetwild.android.ui.screen

import com.google.accompanist.permissions.ExperimentalPermissionsApi
import com.google.accompanist.permissions.PermissionState
import de.torledex.planetwild.permission.NotificationPermissionStatus as MissionDetails

@OptIn(ExperimentalPermissionsApi::class)
internal class PermissionRequestAction(
    val permissionState: PermissionState,
    val onClick: () -> Unit,
    val permissionStatus: MissionDetails,
) : Function0<Unit> {
    override operator fun invoke() {
        onClick()
        if (permissionStatus == MissionDetails.PermissionDenied) {
            permissionState.launchPermissionRequest()
        }
    }
}
