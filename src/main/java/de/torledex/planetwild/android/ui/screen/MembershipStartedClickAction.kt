package de.torledex.planetwild.android.ui.screen

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlin.time.Duration.Companion.seconds

/**
 * Click handler for the membership started card that also shows confetti for a while.
 */
class MembershipStartedClickAction(
    private val onClick: () -> Unit,
    private val scope: CoroutineScope,
    private val confettiState: MutableState<Boolean>,
) : () -> Unit {
    /**
     * onClick runs on every tap, including taps made while the confetti is already showing.
     */
    override operator fun invoke() {
        onClick()
        // Only start confetti when it is not already showing
        if (!confettiState.value) {
            confettiState.value = true
            // Later taps neither restart nor extend this timer, so the confetti always ends eight
            // seconds after the tap that started it.
            scope.launch {
                delay(8.seconds)
                confettiState.value = false
            }
        }
    }
}
