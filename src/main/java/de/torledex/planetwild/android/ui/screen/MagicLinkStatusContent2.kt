/*
 * Wraps MagicLinkStatusContent in a forced dark theme and swallows back presses while it is shown.
 */
package de.torledex.planetwild.android.ui.screen

import androidx.activity.compose.BackHandler
import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.runtime.Composable
import de.torledex.planetwild.auth.MagicLinkStatus
import app.theme.AppTheme

@Composable
internal fun AnimatedVisibilityScope.MagicLinkStatusContent2(status: MagicLinkStatus) {
    // An empty handler consumes the system back gesture, so the user cannot leave this status view
    // that way.
    BackHandler { }

    AppTheme(darkTheme = true) { MagicLinkStatusContent(status = status) }
}
