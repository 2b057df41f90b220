/*
 * Wraps a click action so that it always runs first and, only for a PermissionDenied status, is
 * followed by permissionState.b().
 */
package de.torledex.planetwild.android.ui.screen

import mission.MissionDetails

class PermissionGatedAction(
    val permissionState: com.google.accompanist.permissions.b_2,
    val onAction: () -> Unit,
    val permissionStatus: MissionDetails
) : () -> Unit {
    override fun invoke() {
        onAction.invoke()
        if (permissionStatus == MissionDetails.PermissionDenied) {
            permissionState.b()
        }
    }
}
