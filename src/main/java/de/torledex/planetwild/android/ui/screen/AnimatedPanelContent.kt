/*
 * Shows a secondary button in the bottom-end corner of an enclosing Box and fades it in and out as
 * the shared visibility flag changes. The flag, coroutine scope, scroll state and float state are
 * all passed on unchanged to AnimatedSecondaryButton. Because invoke is a BoxScope extension, it
 * can only be called inside a Box, which align requires.
 */
package de.torledex.planetwild.android.ui.screen

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.ExitTransition
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.j
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import kotlinx.coroutines.CoroutineScope
import app.theme.Dimens

class AnimatedPanelContent(
    private val visible: MutableState<Boolean>,
    private val scope: CoroutineScope,
    private val scrollState: ScrollState,
    private val extraState: State<Float>,
) {
    @Composable
    operator fun BoxScope.invoke() {
        // Reading the value here makes this composable recompose whenever the flag is toggled.
        val visibleValue: Boolean = visible.value
        val modifier: Modifier = Modifier
            .align(Alignment.BottomEnd)
            // insets padding
            .j()
            .padding(end = Dimens.space24)
        val enter: EnterTransition = fadeIn()
        val exit: ExitTransition = fadeOut()
        AnimatedVisibility(
            visible = visibleValue,
            modifier = modifier,
            enter = enter,
            exit = exit,
        ) {
            // The MutableState itself is passed, not its value, so the button can change the flag
            // that controls this animation.
            AnimatedSecondaryButton(visible = visible, scope = scope, scrollState = scrollState, extraState = extraState)
        }
    }
}
