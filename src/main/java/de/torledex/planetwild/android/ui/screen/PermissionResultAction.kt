/*
 * When invoked, always runs preAction first, then calls b() on permissionState only for
 * MissionDetails.PermissionDenied.
 */
package de.torledex.planetwild.android.ui.screen

import details.MissionDetails

class PermissionResultAction(
    val permissionState: com.google.accompanist.permissions.b_2,
    val preAction: () -> Unit,
    val permissionStatus: MissionDetails
) : () -> Unit {
    override fun invoke() {
        preAction.invoke()
        if (permissionStatus == MissionDetails.PermissionDenied) {
            permissionState.b()
        }
    }
}
