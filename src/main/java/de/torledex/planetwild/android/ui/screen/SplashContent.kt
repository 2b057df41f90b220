/*
 * Renders the GetNotified widget in its Splash style, full width with content padding on both
 * sides. It derives the granted flag from the status and wraps the click in a
 * PermissionRequestAction. A tap therefore runs onClick and, when the status is PermissionDenied,
 * also starts the permission request.
 */
package de.torledex.planetwild.android.ui.screen

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import com.google.accompanist.permissions.ExperimentalPermissionsApi
import com.google.accompanist.permissions.PermissionState
import de.torledex.planetwild.android.ui.GetNotified
import de.torledex.planetwild.android.ui.GetNotifiedStyle
import de.torledex.planetwild.permission.NotificationPermissionStatus as MissionDetails
import app.theme.Dimens

/** Get-notified content in the splash style. */
@OptIn(ExperimentalPermissionsApi::class)
internal class SplashContent(
    val permissionState: PermissionState,
    val onClick: () -> Unit,
    val permissionStatus: MissionDetails,
) {
    @Composable
    operator fun invoke() {
        // Any status other than PermissionGranted, including PermissionDenied, counts as not
        // granted.
        val permissionGranted = permissionStatus == MissionDetails.PermissionGranted
        val onClickBuly: () -> Unit =
            remember(onClick, permissionStatus, permissionState) {
                PermissionRequestAction(permissionState, onClick, permissionStatus)
            }
        GetNotified(
            permissionGranted,
            onClickBuly,
            Modifier.fillMaxWidth().padding(horizontal = Dimens.contentPadding),
            GetNotifiedStyle.Splash,
        )
    }
}
