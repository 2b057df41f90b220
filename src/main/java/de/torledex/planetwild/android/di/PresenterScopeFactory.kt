/*
 * Builds one of two things by kind: for kind 0, a SurveyOriginPresenter wired from the
 * AppComponent's dependencies; for any other kind, a fresh CoroutineScope.
 */
package de.torledex.planetwild.android.di

import de.torledex.planetwild.attribution.SurveyOriginPresenter
import kotlinx.coroutines.Job

class PresenterScopeFactory(
  val target: AppComponent,
  val kind: Int
) : () -> Any {
  override operator fun invoke(): Any = when (kind) {
    0 -> target.run {
      SurveyOriginPresenter(navDestinationResolver(), completedOnboardingSurveyPreference(), navigator(), analyticsTracker())
    }
    else -> {
      val contexts = target.platformComponent.coroutineContexts
      // A new parentless Job is made on each call, so cancelling one scope leaves scopes from
      // other calls running.
      val job = Job()
      val dispatcher = contexts.main
      kotlinx.coroutines.CoroutineScope(job + dispatcher)
    }
  }
}
