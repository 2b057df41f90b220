/*
 * Two survey states with no data: idle or thank-you.
 */
package de.torledex.planetwild.onboardsurvey

sealed class SurveyState {
    data object Idle : SurveyState()
    data object ThankYou : SurveyState()
}
