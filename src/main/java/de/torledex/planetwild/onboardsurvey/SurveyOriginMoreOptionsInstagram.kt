/*
 * Answer choices for Instagram, in this declaration order.
 */
package de.torledex.planetwild.onboardsurvey

enum class SurveyOriginMoreOptionsInstagram {
    Ad,
    Feed,
    Mention,
    Other,
}
