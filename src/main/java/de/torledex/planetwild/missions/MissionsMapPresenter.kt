/*
 * Presenter for the missions map screen: it publishes a Model of located missions plus a
 * payment-issue flag, marks the ExploreMissions onboarding task after sync, and turns user actions
 * into analytics events and navigation. start opens one coroutineScope holding two launched jobs
 * and the event collector, so it suspends until all three finish or the scope is cancelled. Model
 * data flows from the foreground signal through the mission store and payment service into
 * collectModels, while actions arrive through collectEvents.
 */
package de.torledex.planetwild.missions

import analytics.events.MissionGridViewTappedEvent
import analytics.events.MissionPinTappedEvent
import analytics.events.MissionReportTappedEvent
import analytics.events.MissionSwipedEvent
import app.mission2.LocatedMission
import app.mission2.UiMission
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.persistentListOf
import kotlinx.collections.immutable.toImmutableList
import de.torledex.planetwild.Presenter
import de.torledex.planetwild.analytics.RudderAnalytics
import de.torledex.planetwild.model.updates.OnboardingTaskId
import de.torledex.planetwild.nav.NavDestination
import de.torledex.planetwild.nav.NavigationDispatcher
import de.torledex.planetwild.payment.PaymentService
import de.torledex.planetwild.store.SqlMissionStore
import de.torledex.planetwild.store.SqlOnboardingChecklistStore
import de.torledex.planetwild.store.hasCompleted
import de.torledex.planetwild.sync.SyncManager
import de.torledex.planetwild.updates.OnboardingChecklistService
import de.torledex.planetwild.util.MainActivityForegroundFlow
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.launch

class MissionsMapPresenter(
    private val missionStore: SqlMissionStore,
    private val paymentService: PaymentService,
    private val onboardingChecklistStore: SqlOnboardingChecklistStore,
    private val onboardingChecklistService: OnboardingChecklistService,
    private val foregroundFlow: MainActivityForegroundFlow,
    private val syncManager: SyncManager,
    private val analytics: RudderAnalytics,
    private val navDispatcher: NavigationDispatcher,
) : Presenter<MissionsMapPresenter.Model, MissionsMapPresenter.Action>(
    Model()
) {
    /**
     * The defaults describe an empty map with no payment warning, and a default instance is what
     * the presenter is constructed with, so the view has a model before any data arrives.
     */
    data class Model(
        val missions: ImmutableList<LocatedMission> = persistentListOf(),
        val hasPaymentIssue: Boolean = false,
    )

    sealed class Action {
        data object OnGridViewClicked : Action()
        data class OnMarkerClicked(val mission: UiMission) : Action()
        data class OnCarouselSwiped(val mission: UiMission) : Action()
        data class OnMissionClicked(val mission: UiMission) : Action()
        data object OnSettingsClicked : Action()
    }

    override suspend fun start() {
        coroutineScope {
            launch {
                // Re-subscribe to the mission and payment data each time the main activity comes to the foreground
                val missionsFlow = foregroundFlow.onForegrounded().flatMapLatest {
                    // combine emits only after both the mission store and the payment service have
                    // emitted once, then again whenever either changes; flatMapLatest cancels the
                    // previous combination on each new foreground signal, so only the latest
                    // subscription feeds models.
                    combine(
                        missionStore.observeMissions(),
                        paymentService.hasPaymentIssue()
                    ) { list, hasPaymentIssue ->
                        Model(
                            missions = list
                                .map { LocatedMission(it.toMission(), LocatedMission.Coordinates(it.lat, it.lng)) }
                                .toImmutableList(),
                            hasPaymentIssue = hasPaymentIssue
                        )
                    }
                }
                // Each store row becomes a LocatedMission whose coordinates are copied from the
                // row's lat and lng fields.
                collectModels(missionsFlow)
            }

            launch {
                // The checklist is checked only after sync completes, so hasCompleted reads the
                // stored state that exists after syncing.
                syncManager.awaitCompletion()

                // When the store already records ExploreMissions as completed, no update is sent;
                // otherwise it is posted as checked.
                if (!onboardingChecklistStore.hasCompleted(OnboardingTaskId.ExploreMissions)) {
                    onboardingChecklistService.updateTask(
                        id = OnboardingTaskId.ExploreMissions,
                        postChecked = true
                    )
                }
            }

            // Each action is handled here in its own branch; only mission, grid and settings
            // clicks navigate.
            collectEvents { action ->
                when (action) {
                    is Action.OnMissionClicked -> {
                        val mission = action.mission
                        // A mission card tap is reported with the mission number and
                        // attribution-plan flag before the report screen opens.
                        analytics.trackEvent(MissionReportTappedEvent.StoryView(mission.number, mission.hasAttributionPlan))
                        navDispatcher.navigate(NavDestination.MissionReport(mission.number, scrollToUpdate = false))
                    }
                    is Action.OnGridViewClicked -> {
                        analytics.trackEvent(MissionGridViewTappedEvent())
                        navDispatcher.navigate(NavDestination.MissionsGrid)
                    }
                    is Action.OnSettingsClicked -> {
                        navDispatcher.navigate(NavDestination.Settings)
                    }
                    is Action.OnCarouselSwiped -> {
                        // Carousel swipes and marker taps only record analytics; they neither
                        // navigate nor change the model.
                        val mission = action.mission
                        analytics.trackEvent(MissionSwipedEvent.StoryView(mission.number, mission.hasAttributionPlan))
                    }
                    is Action.OnMarkerClicked -> {
                        val mission = action.mission
                        analytics.trackEvent(MissionPinTappedEvent.MissionView(mission.number, mission.hasAttributionPlan))
                    }
                }
            }
        }
    }
}
