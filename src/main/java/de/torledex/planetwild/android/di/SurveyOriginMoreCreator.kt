/*
 * Builds a SurveyOriginMorePresenter by reading the "source" string argument of the back stack
 * entry, converting it to a SurveyOriginSource, and passing that to the creator.
 */
package de.torledex.planetwild.android.di

import androidx.navigation.NavBackStackEntry
import de.torledex.planetwild.attribution.SurveyOriginMorePresenter
import de.torledex.planetwild.android.nav.routeOf
import de.torledex.planetwild.model.onboardsurvey.SurveyOriginSource
import entries.NavigationEntry
import de.torledex.planetwild.nav.NavDestination
import kotlin.reflect.KClass

class SurveyOriginMoreCreator(
  val entry: NavBackStackEntry,
  val kClass: KClass<out NavDestination>,
  val creator: (SurveyOriginSource) -> Any?
) : (NavigationEntry) -> SurveyOriginMorePresenter {
  override operator fun invoke(presenterEntry: NavigationEntry): SurveyOriginMorePresenter {
    val arguments = entry.arguments
    val destination = kClass
    val sourceName = arguments?.getString("source")
    // Both a null arguments bundle and a missing "source" key end here with
    // IllegalArgumentException, and the message names the destination's route.
    requireNotNull(sourceName) { "source is null while navigating to ${destination.routeOf()}." }
    // valueOf needs an exact constant name, including case, and throws IllegalArgumentException
    // for any other string.
    val source = SurveyOriginSource.valueOf(sourceName)
    return creator(source) as SurveyOriginMorePresenter
  }
}
