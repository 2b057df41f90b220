/*
 * Shows the photo pager in a dialog that fills the window and fades in when it first appears.
 * While visible is false it composes nothing. The dialog therefore leaves the composition when
 * hidden and starts fresh the next time it is shown.
 */
package de.torledex.planetwild.android.ui

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.MutableTransitionState
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import kotlinx.collections.immutable.ImmutableList

/**
 * The photos full screen, above the screen that shows it, from [initialPage] on; flicked away or
 * backed out of, it calls [onDismiss].
 */
@Composable
fun PhotoViewer(
    visible: Boolean,
    photoUrls: ImmutableList<String>,
    onDismiss: () -> Unit,
    modifier: Modifier?,
    initialPage: Int,
) {
    // Returning before the Dialog means no dialog exists while hidden. The remembered transition
    // state below is dropped with it, so each showing starts from invisible again.
    if (!visible) return
    Dialog(
        onDismissRequest = onDismiss,
        properties = DialogProperties(usePlatformDefaultWidth = false, decorFitsSystemWindows = false),
    ) {
        // The state starts at false and targets true at once, so AnimatedVisibility runs fadeIn on
        // first composition. Starting at true would show the photos without any fade.
        val shown = remember { MutableTransitionState(false) }.apply { targetState = true }
        AnimatedVisibility(visibleState = shown, modifier = modifier ?: Modifier, enter = fadeIn(), exit = fadeOut()) {
            PhotosViewerAnimatedContent(onBack = onDismiss, initialPage = initialPage, pageTitles = photoUrls)
        }
    }
}
