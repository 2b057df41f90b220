/*
 * Shows ProfileConfirmationContent over its siblings and fades it in or out as visible changes.
 * The title, user name and both click callbacks pass through unchanged.
 */
package de.torledex.planetwild.android.ui

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.zIndex

@Composable
fun ProfileConfirmation(
    visible: Boolean,
    title: String?,
    userName: String,
    onContinueClick: () -> Unit,
    onChooseAnotherPictureClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // zIndex 1 draws this above siblings in the same parent, which default to 0. While fading out,
    // the content stays composed until the exit animation ends.
    AnimatedVisibility(
        modifier = modifier.zIndex(1F),
        enter = fadeIn(),
        exit = fadeOut(),
        visible = visible
    ) {
        ProfileConfirmationContent(
            title = title,
            userName = userName,
            onContinueClick = onContinueClick,
            onChooseAnotherPictureClick = onChooseAnotherPictureClick,
        )
    }
}
