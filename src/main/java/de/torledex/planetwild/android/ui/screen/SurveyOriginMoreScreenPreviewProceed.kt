/*
 * Sets a shared survey status to ThankYou, suspends for one second, then resets it to Idle, so
 * callers must run it in a coroutine.
 */
package de.torledex.planetwild.android.ui.screen

import androidx.compose.runtime.MutableState
import de.torledex.planetwild.onboardsurvey.SurveyState
import kotlinx.coroutines.delay
import kotlin.time.Duration.Companion.seconds

private suspend fun proceed(status: MutableState<SurveyState>) {
    status.value = SurveyState.ThankYou
    delay(1.seconds)
    status.value = SurveyState.Idle
}
