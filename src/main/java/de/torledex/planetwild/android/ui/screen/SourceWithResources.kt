package de.torledex.planetwild.android.ui.screen

import de.torledex.planetwild.model.onboardsurvey.SurveyOriginSource

/** Bundles a survey source with the displayed name and icon resource. */
data class SourceWithResources(
    val source: SurveyOriginSource,
    val name: String,
    val icon: Int,
    val treatIconAsImage: Boolean,
)
