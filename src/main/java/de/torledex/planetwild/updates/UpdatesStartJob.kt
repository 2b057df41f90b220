/*
 * Builds the updates screen model from several stores and services, and hands the resulting flow
 * to the presenter's collectModels. Each emission of onForegrounded() rebuilds the whole pipeline.
 * Checklist tasks are derived first. Cards, missions, tasks and users then go through buildCards.
 * That result is merged with sync, payment, subscription and user state.
 */
package de.torledex.planetwild.updates

import de.torledex.planetwild.model.notification.CommunicationChannel
import de.torledex.planetwild.model.notification.NotificationPreferencesStatus
import de.torledex.planetwild.sync.SyncManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flatMapLatest

internal class UpdatesStartJob(private val presenter: UpdatesPresenter) {
    suspend operator fun invoke(scope: CoroutineScope) {
        // flatMapLatest cancels the previous inner pipeline on each new emission, so store
        // subscriptions are replaced rather than stacked.
        presenter.foregroundFlow.onForegrounded().flatMapLatest {
            val d = presenter.updatesRepository
            val cards = d.updateCardStore.observeCards()
            val missions = d.missionStore.observeMissions()
            val checklist = d.onboardingChecklist
            val permissions = checklist.permissions.notificationPermissionStatus()
            val pushEnabled = checklist.preferenceStore.observeByChannel(CommunicationChannel.Push)
            // The nested combine turns permission and the Push preference into the push task, with
            // a missing preference counted as Unknown. Nothing is emitted until every source has
            // emitted once.
            val checklistTasks = combine(
                checklist.checklistStore.observeAll(),
                combine(permissions, pushEnabled) { permission, push -> checklist.pushEnabledTask(permission, push ?: NotificationPreferencesStatus.Unknown) },
                checklist.subscriptionStore.runningSubscription(),
                checklist::checklistTasks,
            )
            val status = combine(cards, missions, checklistTasks, d.dataStore.observeAllUsers()) { c, m, t, u -> d.buildCards(c, m, t, u) }
            // presenter.state.value is read at each emission, so fields not set here keep their
            // current values. filterNotNull holds the model back until a user exists. For first
            // name "Ana" and no last name, "Ana " is trimmed to "Ana".
            combine(
                status,
                presenter.syncManager.state,
                presenter.paymentService.hasPaymentIssue(),
                presenter.subscriptionStore.runningSubscription(),
                presenter.contentStore.observeAllUsers().filterNotNull()
            ) { value, sync, hasPaymentIssue, running, user ->
                presenter.state.value.copy(
                    cards = value,
                    isRefreshing = sync == SyncManager.SyncState.Syncing,
                    hasPaymentIssue = hasPaymentIssue,
                    hasRunningSubscription = running,
                    userName = "${user.firstName ?: ""} ${user.lastName ?: ""}".trim()
                )
            }
        }.let { presenter.collectModels(it) }
    }
}
