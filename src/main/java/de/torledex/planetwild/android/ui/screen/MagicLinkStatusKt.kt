/*
 * Shows the magic-link status content above its siblings, fading it in while the status is Loading
 * or any Done state and fading it out for every other status.
 */
package de.torledex.planetwild.android.ui.screen

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.zIndex
import de.torledex.planetwild.auth.MagicLinkStatus

@Composable
fun AnimatedMagicLinkStatus(
    status: MagicLinkStatus,
    modifier: Modifier = Modifier
) {
    // Compose keeps the content composed during the fade-out, so MagicLinkStatusContent may
    // briefly receive a status that is neither Loading nor Done.
    AnimatedVisibility(
        visible = status in setOf(MagicLinkStatus.Loading) || status is MagicLinkStatus.Done,
        enter = fadeIn(initialAlpha = 0f),
        exit = fadeOut(),
        modifier = modifier.zIndex(1f)
    ) {
        MagicLinkStatusContent(status)
    }
}
