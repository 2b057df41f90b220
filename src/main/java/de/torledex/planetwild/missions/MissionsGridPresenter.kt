/*
 * Drives a missions grid screen: it re-reads stored missions each time the main activity returns
 * to the foreground and maps them into a Model of UiMission items, while handling user actions in
 * parallel. Up goes home, and a mission tap records an analytics event, then opens that mission's
 * report.
 */
package de.torledex.planetwild.missions

import app.mission2.UiMission
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.toImmutableList
import analytics.events.MissionReportTappedEvent
import de.torledex.planetwild.Presenter
import de.torledex.planetwild.analytics.RudderAnalytics
import de.torledex.planetwild.nav.NavDestination
import de.torledex.planetwild.nav.NavigationDispatcher
import de.torledex.planetwild.store.Mission
import de.torledex.planetwild.store.SqlMissionStore
import de.torledex.planetwild.util.MainActivityForegroundFlow
import kotlinx.collections.immutable.persistentListOf
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.map

class MissionsGridPresenter(
    private val foregroundFlow: MainActivityForegroundFlow,
    private val missionStore: SqlMissionStore,
    private val analytics: RudderAnalytics,
    private val navDispatcher: NavigationDispatcher
) : Presenter<MissionsGridPresenter.Model, MissionsGridPresenter.MissionsGridAction>(Model()) {

    /**
     * Defaults to an empty list, which is the state until the store's first emission after a
     * foreground signal.
     */
    data class Model(val missions: ImmutableList<UiMission> = persistentListOf())

    sealed class MissionsGridAction {
        data object OnUpClicked: MissionsGridAction()
        data class OnMissionClicked(val mission: UiMission): MissionsGridAction()
    }

    /**
     * coroutineScope keeps start suspended until both the launched model collection and the event
     * loop end, and cancelling start cancels both.
     */
    override suspend fun start(): Unit = coroutineScope {
        launch {
            // Reload the missions whenever the main activity comes back to the foreground
            collectModels(foregroundFlow.onForegrounded().flatMapLatest {
                missionStore.observeMissions().map {
                    Model(it.map(Mission::toMission).toImmutableList())
                }
            })
        }

        collectEvents { action ->
            when(action) {
                MissionsGridAction.OnUpClicked -> navDispatcher.navigateHome()
                is MissionsGridAction.OnMissionClicked -> {
                    // The event is sent before navigating and carries the mission number and its
                    // hasAttributionPlan flag.
                    analytics.trackEvent(
                        MissionReportTappedEvent.StoryView(action.mission.number, action.mission.hasAttributionPlan)
                    )
                    navDispatcher.navigate(NavDestination.MissionReport(action.mission.number, scrollToUpdate = false))
                }
            }
        }
    }

}
