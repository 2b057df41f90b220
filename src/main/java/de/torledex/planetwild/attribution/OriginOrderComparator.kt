/*
 * Orders survey origin sources ascending by their order value, used to sort the presenter's list.
 */
package de.torledex.planetwild.attribution

import de.torledex.planetwild.model.onboardsurvey.SurveyOriginSource

class OriginOrderComparator : Comparator<SurveyOriginSource> {
  override fun compare(o1: SurveyOriginSource, o2: SurveyOriginSource): Int = compareValues(o1.order, o2.order)
}
