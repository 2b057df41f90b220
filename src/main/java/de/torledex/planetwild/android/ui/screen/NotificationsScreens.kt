/*
 * Draws the onboarding step that asks for notification permission as one centred column: a title,
 * a description and two full-width buttons. The description depends on membership, and the first
 * button's enabled state depends on the permission status. Both inputs can be null while still
 * loading. Clicks go straight to the two callbacks and their results are ignored, so asking the
 * system and moving on both happen in the caller.
 */
package de.torledex.planetwild.android.ui.screen

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.safeDrawingPadding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import de.torledex.planetwild.android.R
import de.torledex.planetwild.android.ui.ButtonStyle
import de.torledex.planetwild.android.ui.PrimaryButton
import de.torledex.planetwild.permission.NotificationPermissionStatus
import theme.ThemeDefaults
import theme.ThemeSizes

/** The onboarding's notification permission step. */
object NotificationsScreens {

    /**
     * Asks for the notification permission: the first action asks the system, the second goes on
     * without. [enabled] is whether the user is a member (null until known), [status] the
     * permission's status (null until known); the system can only be asked while it is
     * undetermined.
     */
    @Composable
    fun notificationsScreen(
        enabled: Boolean?,
        status: NotificationPermissionStatus?,
        onFirstAction: () -> Any?,
        onSecondAction: () -> Any?,
    ) {
        // Modifier order matters here. The background comes before the safe drawing insets, so it
        // fills behind the system bars, and the 24 padding is added inside those insets. Children
        // sit 16 apart as a vertically centred group.
        Column(
            modifier = Modifier
                .fillMaxSize()
                .background(ThemeDefaults.colors.background)
                .safeDrawingPadding()
                .padding(ThemeSizes.space24),
            verticalArrangement = Arrangement.spacedBy(ThemeSizes.space16, Alignment.CenterVertically),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            Text(
                text = stringResource(R.string.notifications_title),
                color = ThemeDefaults.colors.textPrimary,
                style = ThemeDefaults.typography.headline3,
                textAlign = TextAlign.Center,
            )
            // Members hear of their missions, the others of the next one.
            val description = if (enabled == true) {
                // Only a definite true picks the member text.
                R.string.notifications_description_member
            } else {
                // Both false and a still-unknown null land here, so a membership that is still
                // loading shows the general text.
                R.string.notifications_description
            }
            Text(
                text = stringResource(description),
                color = ThemeDefaults.colors.textSecondary,
                style = ThemeDefaults.typography.body16Regular,
                textAlign = TextAlign.Center,
            )
            // Enabled only for Undetermined: a null status or any settled status leaves the button
            // shown but disabled.
            PrimaryButton(
                onClick = { onFirstAction() },
                text = stringResource(R.string.notifications_cta),
                modifier = Modifier.fillMaxWidth(),
                enabled = status == NotificationPermissionStatus.Undetermined,
            )
            // Unlike the first button, this one depends on neither status nor membership.
            PrimaryButton(
                onClick = { onSecondAction() },
                text = stringResource(R.string.notifications_dismiss),
                modifier = Modifier.fillMaxWidth(),
                style = ButtonStyle.GreyGrey,
            )
        }
    }
}

/**
 * Shows the non-member text with the first button enabled.
 */
@Preview(showBackground = true)
@Composable
fun NotificationsScreenPreview() {
    NotificationsScreens.notificationsScreen(false, NotificationPermissionStatus.Undetermined, {}, {})
}

/**
 * Same as the first preview but as a member, so the member description shows.
 */
@Preview(showBackground = true)
@Composable
fun NotificationsSubscribedScreenPreview() {
    NotificationsScreens.notificationsScreen(true, NotificationPermissionStatus.Undetermined, {}, {})
}
