/*
 * Pairs a survey persona source with its resolved label for picker buttons.
 */
package de.torledex.planetwild.android.ui.screen

import de.torledex.planetwild.model.onboardsurvey.SurveyPersonaSource

data class PersonaSourceWithResources(
    val source: SurveyPersonaSource,
    val name: String,
)
