/*
 * Survey persona choices, each with an order value spaced by 100.
 */
package de.torledex.planetwild.model.onboardsurvey

enum class SurveyPersonaSource(val order: Int) {
    Naturalist(order = 100),
    Analyst(order = 200),
    Activist(order = 300),
    Guardian(order = 400)
}
