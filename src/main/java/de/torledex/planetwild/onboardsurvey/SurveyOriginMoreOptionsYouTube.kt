package de.torledex.planetwild.onboardsurvey

/**
 * From where are you hearing about us?
 */
enum class SurveyOriginMoreOptionsYouTube {
    /** Advertisement */
    Ad,

    /**
     * Unlike the Facebook options, this offers Feed.
     */
    Feed,

    /** Someone mentioned the app to me. */
    Mention,

    Other,
}
