/*
 * Composes the survey-origin follow-up screen for one back stack entry. It remembers a
 * SurveyOriginMoreCreator, uses it to get a presenter tied to that entry, collects the presenter's
 * state, and renders SurveyOriginMoreScreen from the model's source and status. Each user callback
 * sends the matching Action to the presenter.
 */
package de.torledex.planetwild.android.di

import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.navigation.NavBackStackEntry
import de.torledex.planetwild.android.presenter
import de.torledex.planetwild.android.ui.screen.SurveyOriginMoreScreen
import de.torledex.planetwild.attribution.SurveyOriginMorePresenter
import de.torledex.planetwild.model.onboardsurvey.SurveyOriginSource
import de.torledex.planetwild.nav.NavDestination
import de.torledex.planetwild.onboardsurvey.SurveyOriginMoreOptionsFacebook
import de.torledex.planetwild.onboardsurvey.SurveyOriginMoreOptionsInstagram
import de.torledex.planetwild.onboardsurvey.SurveyOriginMoreOptionsYouTube
import kotlin.reflect.KClass

class SurveyOriginMoreContent(
  val kClass: KClass<NavDestination.SurveyOriginMore>,
  val creator: (SurveyOriginSource) -> Any?
) : @Composable (androidx.compose.animation.AnimatedContentScope, NavBackStackEntry) -> Unit {
  @Composable
  override operator fun invoke(
    animatedContentScope: androidx.compose.animation.AnimatedContentScope,
    navBackStackEntry: NavBackStackEntry,
  ) {
    val kClass = this.kClass
    val creator = this.creator
    // All three values are keys, so a new creator is built only when the entry, the destination
    // class or the factory changes. Otherwise the same instance is reused across recompositions.
    val contentProvider = remember(navBackStackEntry, kClass, creator) { SurveyOriginMoreCreator(navBackStackEntry, kClass, creator) }
    // The presenter is created lazily on first read and then kept for the owner. Only a changed
    // factory key forces a new lookup.
    // The presenter is retained for the lifetime of the back stack entry
    val presenter = presenter(navBackStackEntry) { contentProvider(it) }
    // Collecting the state makes this composable recompose whenever the presenter emits a new
    // model.
    val state = presenter.state.collectAsState()
    // The cast assumes the state always holds a SurveyOriginMorePresenter.Model and throws
    // ClassCastException otherwise.
    val source = (state.value as SurveyOriginMorePresenter.Model).source
    val status = (state.value as SurveyOriginMorePresenter.Model).status

    // Every callback is remembered with the presenter as its key, so the screen receives the same
    // lambda instances across recompositions until the presenter changes.
    SurveyOriginMoreScreen(
      source,
      status,
      remember(presenter) { { option: SurveyOriginMoreOptionsYouTube -> presenter.sendEvent(SurveyOriginMorePresenter.Action.OnYouTubeOptionClicked(option)) } },
      remember(presenter) { { option: SurveyOriginMoreOptionsInstagram -> presenter.sendEvent(SurveyOriginMorePresenter.Action.OnInstagramOptionClicked(option)) } },
      remember(presenter) { { option: SurveyOriginMoreOptionsFacebook -> presenter.sendEvent(SurveyOriginMorePresenter.Action.OnFacebookOptionClicked(option)) } },
      remember(presenter) { { answer: String -> presenter.sendEvent(SurveyOriginMorePresenter.Action.OnAnswered(answer)) } },
      remember(presenter) { { presenter.sendEvent(SurveyOriginMorePresenter.Action.OnSkipped) } },
      remember(presenter) { PresenterActionProvider(presenter, 6) as () -> Unit },
    )
  }
}
