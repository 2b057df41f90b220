/*
 * Shows the bottom part of the waiting hall, chosen by state. When signed out, it shows a
 * secondary button that calls onContinue, a secondary-coloured body text and a retry button. In
 * every other state, it shows the splash-style get-notified widget inside ProvideAppTheme(false),
 * followed by a skip button. The column is inset from the sides, the bottom and the navigation
 * bar, and it centres its children.
 */
package de.torledex.planetwild.android.ui.screen

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import com.google.accompanist.permissions.ExperimentalPermissionsApi
import com.google.accompanist.permissions.rememberPermissionState
import de.torledex.planetwild.android.R
import de.torledex.planetwild.android.ui.SecondaryTextButton
import de.torledex.planetwild.android.ui.TextButton
import de.torledex.planetwild.waitinghall.WaitingHallState
import de.torledex.planetwild.permission.NotificationPermissionStatus as MissionDetails
import app.theme.AppTheme
import app.theme.Dimens
import app.theme.AppTheme as ProvideAppTheme

@OptIn(ExperimentalPermissionsApi::class)
internal class WaitingHallContent(
    val state: WaitingHallState,
    val onContinue: () -> Unit,
    val onRetry: () -> Unit,
    val onSkip: () -> Unit,
    val permissionState: MissionDetails,
    val onPermissionDenied: () -> Unit,
) {
    @Composable
    operator fun invoke(scope: AnimatedVisibilityScope) {
        // One plain Modifier is the base for both the column and the buttons, so each one gets
        // only the modifiers chained onto it here.
        val modifier = Modifier
        Column(
            modifier = modifier
                .padding(horizontal = Dimens.contentPadding)
                .padding(bottom = Dimens.contentPadding)
                .navigationBarsPadding(),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            if (state == WaitingHallState.SignedOut) {
                SecondaryTextButton(
                    onContinue,
                    stringResource(id = R.string.something__login_with_twitter),
                    modifier.padding(bottom = Dimens.contentPadding),
                )

                Text(
                    stringResource(id = R.string.something__rate_limit_exceeded),
                    color = AppTheme.colors.textSecondary,
                    style = AppTheme.typography.body,
                )

                TextButton(onRetry, stringResource(id = R.string.try_again))
            } else {
                // Permission state remembered by accompanist.
                val permission = rememberPermissionState(android.Manifest.permission.POST_NOTIFICATIONS)
                ProvideAppTheme(false) {
                    // A new SplashContent is built on each recomposition and invoked at once. Its
                    // onClick is onPermissionDenied and its status is the permissionState field,
                    // while its PermissionState is the local permission above.
                    SplashContent(permission, onPermissionDenied, permissionState)()
                }
                TextButton(
                    onSkip,
                    stringResource(id = R.string.waiting_hall_skip),
                    modifier.padding(top = Dimens.contentPadding),
                )
            }
        }
    }
}
