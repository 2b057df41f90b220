/*
 * Handles persona survey actions: a source click logs an analytics event through the presenter,
 * then queues the survey-origin screen on its navigation dispatcher.
 */
package de.torledex.planetwild.onboardsurvey

import analytics.events.SurveyPersonaNextEvent
import analytics.events.SurveyPersonaSkipEvent
import de.torledex.planetwild.nav.NavDestination
import kotlinx.coroutines.flow.FlowCollector

class SourceCollector(
    private val presenter: SurveyPersonaPresenter
): FlowCollector<SurveyPersonaPresenter.PersonaAction> {

    override suspend fun emit(action: SurveyPersonaPresenter.PersonaAction) {
        when(action) {
            is SurveyPersonaPresenter.PersonaAction.OnSourceClicked -> {
                // A null source is tracked as the skip event, any other as the next event carrying
                // that source.
                val souce = action.source
                presenter.analytics.trackEvent(
                    when(souce) {
                        null -> SurveyPersonaSkipEvent
                        else -> SurveyPersonaNextEvent(source = souce)
                    }
                )
                // This only queues the request; the dispatcher's current collector performs it
                // later.
                presenter.navDispatcher.navigate(NavDestination.SurveyOrigin)
            }
        }
    }

}
