package de.torledex.planetwild.onboardsurvey

/**
 * From where are you hearing about us?
 */
enum class SurveyOriginMoreOptionsFacebook {
    /** Advertisement */
    Ad,

    /** Someone mentioned the app to me. */
    Mention,

    /** Other */
    Other,
}
