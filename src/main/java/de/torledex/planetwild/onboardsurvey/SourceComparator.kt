/*
 * Sorts persona survey sources by their order value, ascending.
 */
package de.torledex.planetwild.onboardsurvey

import de.torledex.planetwild.model.onboardsurvey.SurveyPersonaSource

class SourceComparator : Comparator<SurveyPersonaSource> {

    override fun compare(
        o1: SurveyPersonaSource,
        o2: SurveyPersonaSource
    ): Int {
        // Equal order values give zero.
        return compareValues(o1.order, o2.order)
    }
}
