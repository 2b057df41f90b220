/*
 * Shows the sorted survey origin sources and handles the user's pick inside start's coroutine
 * scope. LinkedIn, Google and FriendsAndFamily set a ThankYou status, wait one second, then finish
 * the survey here. Facebook, Instagram, Youtube and Other instead open a follow-up screen that
 * carries the chosen source. Finishing always runs in this order: track an analytics event, store
 * true in the boolean preference, resolve the next destination, then navigate there with Root
 * popped inclusively.
 */
package de.torledex.planetwild.attribution

import de.torledex.planetwild.NavDestinationResolver
import de.torledex.planetwild.Presenter
import de.torledex.planetwild.analytics.RudderAnalytics
import de.torledex.planetwild.model.onboardsurvey.SurveyOriginSource
import de.torledex.planetwild.model.onboardsurvey.SurveyOriginSource.Facebook
import de.torledex.planetwild.model.onboardsurvey.SurveyOriginSource.FriendsAndFamily
import de.torledex.planetwild.model.onboardsurvey.SurveyOriginSource.Google
import de.torledex.planetwild.model.onboardsurvey.SurveyOriginSource.Instagram
import de.torledex.planetwild.model.onboardsurvey.SurveyOriginSource.LinkedIn
import de.torledex.planetwild.model.onboardsurvey.SurveyOriginSource.Other
import de.torledex.planetwild.model.onboardsurvey.SurveyOriginSource.Unknown
import de.torledex.planetwild.model.onboardsurvey.SurveyOriginSource.Youtube
import de.torledex.planetwild.nav.NavDestination.AccountCompletion
import de.torledex.planetwild.nav.NavDestination.Root
import de.torledex.planetwild.nav.NavDestination.SurveyOriginMore
import de.torledex.planetwild.nav.NavigationDispatcher
import de.torledex.planetwild.nav.NavigationDispatcher.Request.PopUpTo
import de.torledex.planetwild.onboardsurvey.SurveyStatus
import de.torledex.planetwild.store.preferences.BooleanPreference
import analytics.events.SurveyOriginNextEvent
import kotlin.time.Duration.Companion.seconds
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.toImmutableList
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.delay

class SurveyOriginPresenter(
  private val originRepository: NavDestinationResolver,
  private val preferenceStore: BooleanPreference,
  private val navDispatcher: NavigationDispatcher,
  private val analytics: RudderAnalytics,
) : Presenter<SurveyOriginPresenter.Model, SurveyOriginPresenter.ViewEvent>(
  initialModel = SurveyOriginPresenter.Model(),
) {

  sealed class ViewEvent {
    data class OnSourceClicked(val source: SurveyOriginSource) : ViewEvent()

    data object OnUpClicked : ViewEvent()
  }

  /**
   * The default list holds every entry except Unknown, sorted by order through
   * OriginOrderComparator, so the UI never offers Unknown.
   */
  data class Model(
    val sources: ImmutableList<SurveyOriginSource> = SurveyOriginSource.entries
      .filterNot { it == Unknown }
      .sortedWith(OriginOrderComparator())
      .toImmutableList(),
    val status: SurveyStatus = SurveyStatus.Idle,
  )

  override suspend fun start() {
    coroutineScope {
      collectEvents { event ->
        when (event) {
          is ViewEvent.OnUpClicked -> navDispatcher.navigateHome()
          is ViewEvent.OnSourceClicked -> {
            val source = event.source

            when (source) {
              // These sources show the thank-you for one second before the survey is completed on
              // this screen.
              LinkedIn, Google, FriendsAndFamily -> {
                updateModel { copy(status = SurveyStatus.ThankYou) }
                // The status is never reset to Idle here, so ThankYou stays visible for the full
                // second before navigation.
                delay(1.seconds)
              }

              Facebook, Instagram, Youtube, Other -> {
                // Returning from the collectEvents lambda skips the analytics, preference and
                // final navigation below, leaving completion to the follow-up screen.
                return@collectEvents navDispatcher.navigate(SurveyOriginMore(event.source))
              }

              // Unknown is filtered out of Model.sources, so receiving it means a caller bypassed
              // the list, and it fails loudly.
              Unknown -> throw IllegalStateException("Unknown Survey Origin source not expected from UI.")
            }

            analytics.trackEvent(SurveyOriginNextEvent(source, null, null, null))

            // The flag is written before resolveDestination is called, so a resolver that reads
            // this preference already sees true.
            preferenceStore.set(true)
            val nextDestination = originRepository.resolveDestination()

            // A null resolution falls back to AccountCompletion, and popping Root inclusively
            // removes the survey screens from back navigation.
            navDispatcher.navigate(
              destination = nextDestination ?: AccountCompletion,
              popUpTo = PopUpTo(Root::class, inclusive = true),
            )
          }
        }
      }
    }
  }
}
