/*
 * The sign-up preview launches this after it sets the loading state; if that scope is cancelled
 * during the delay, status keeps its value.
 */
package de.torledex.planetwild.android.ui.screen

import androidx.compose.runtime.MutableState
import de.torledex.planetwild.auth.PollState
import kotlinx.coroutines.delay
import kotlin.time.Duration.Companion.seconds

// Resets the preview status after one second.
internal suspend fun SignUpPreviewStatusDelay(status: MutableState<PollState>) {
    delay(1.seconds)
    status.value = PollState.PollIdleState
}
