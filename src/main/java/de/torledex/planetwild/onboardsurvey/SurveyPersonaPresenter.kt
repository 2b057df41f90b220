/*
 * Shows the persona survey sources and handles the user's choice. The model lists every source
 * sorted by SourceComparator. start feeds user actions to a SourceCollector, which reads this
 * presenter's public analytics and navigation fields.
 */
package de.torledex.planetwild.onboardsurvey

import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.toImmutableList
import de.torledex.planetwild.Presenter
import de.torledex.planetwild.analytics.RudderAnalytics
import de.torledex.planetwild.model.onboardsurvey.SurveyPersonaSource
import de.torledex.planetwild.nav.NavigationDispatcher
import kotlinx.coroutines.coroutineScope

/**
 * Shows the persona survey sources, ordered, and handles the user's choice.
 */
class SurveyPersonaPresenter(
    val analytics: RudderAnalytics,
    val navDispatcher: NavigationDispatcher
) : Presenter<SurveyPersonaPresenter.PersonaModel, SurveyPersonaPresenter.PersonaAction>(PersonaModel()) {


    data class PersonaModel(
        val sources: ImmutableList<SurveyPersonaSource> =
            SurveyPersonaSource.entries.sortedWith(SourceComparator()).toImmutableList(),
    )

    sealed class PersonaAction {
        data class OnSourceClicked(val source: SurveyPersonaSource?): PersonaAction()
    }

    override suspend fun start() {
        // start returns only after collectEvents and any coroutines it launches in this scope have
        // finished.
        coroutineScope {
            collectEvents(SourceCollector(this@SurveyPersonaPresenter))
        }
    }
}
