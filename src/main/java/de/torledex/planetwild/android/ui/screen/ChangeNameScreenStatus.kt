/*
 * Waits one second, then resets the shared fetch status to Idle, so a shown result clears itself.
 */
package de.torledex.planetwild.android.ui.screen

import androidx.compose.runtime.MutableState
import de.torledex.planetwild.settings.FetchState
import kotlinx.coroutines.delay
import kotlin.time.Duration.Companion.seconds

private suspend fun setIdleAfterDelay(status: MutableState<FetchState>) {
    delay(1.seconds)
    status.value = FetchState.Idle
}
