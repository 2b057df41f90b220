/*
 * A function object that launches SurveyOriginScreenPreviewAction(statusState) in its held scope
 * each time it receives a survey origin source. The source itself is never used.
 */
package de.torledex.planetwild.android.ui.screen

import androidx.compose.runtime.MutableState
import de.torledex.planetwild.model.onboardsurvey.SurveyOriginSource
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

private class SurveyOriginLauncher(
    private val scope: CoroutineScope,
    private val statusState: MutableState<OnboardSurveyStatus?>,
) : (SurveyOriginSource) -> Unit {
    override fun invoke(it: SurveyOriginSource) {
        scope.launch { SurveyOriginScreenPreviewAction(statusState) }
    }
}
