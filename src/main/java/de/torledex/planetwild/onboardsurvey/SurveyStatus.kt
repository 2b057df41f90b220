/*
 * Separate type with the same two cases as SurveyState.
 */
package de.torledex.planetwild.onboardsurvey

sealed class SurveyStatus {
    data object Idle : SurveyStatus()
    data object ThankYou : SurveyStatus()
}
