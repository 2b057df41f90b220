/*
 * An action that always runs onBeforeRequest first, then calls b on permissionState only when
 * status is MissionDetails.PermissionDenied.
 */
package de.torledex.planetwild.android.ui.screen

import update.MissionDetails

class PermissionRequestAction2(
    val permissionState: com.google.accompanist.permissions.b_2,
    val onBeforeRequest: () -> Unit,
    val status: MissionDetails
) : () -> Unit {

    override fun invoke() {
        onBeforeRequest()
        if (status == MissionDetails.PermissionDenied) {
            permissionState.b()
        }
    }

}
