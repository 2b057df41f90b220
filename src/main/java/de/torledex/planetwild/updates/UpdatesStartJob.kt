package de.torledex.planetwild.updates

import androidx.compose.foundation.text.z_2
import de.torledex.planetwild.model.notification.CommunicationChannel
import de.torledex.planetwild.sync.SyncManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flatMapLatest
import status.isActiveSubscription

internal class UpdatesStartJob(private val presenter: UpdatesPresenter) {
    suspend operator fun invoke(scope: CoroutineScope) {
        // Each foregroundFlow emission cancels the previous pipeline and rebuilds it, so store
        // subscriptions restart from fresh observers.
        presenter.appLifecycle.foregroundFlow().flatMapLatest {
            val d = presenter.updatesRepository
            val cards = d.updateCardStore.observeAll()
            val missions = d.missionStore.observeAll()
            val checklist = d.onboardingChecklist
            val permissions = checklist.permissions.observeAll()
            val pushEnabled = checklist.preferenceStore.observe(CommunicationChannel.Push)
            // Emits nothing until the task store, both push inputs and the running subscription
            // have each emitted at least once.
            val checklistTasks = combine(
                checklist.taskStore.observeAll(),
                combine(permissions, pushEnabled, checklist::pushEnabledTask),
                checklist.subscriptionStore.runningSubscription(),
                checklist::checklistTasks
            )
            // Any change in cards, missions, checklist tasks or the user re-runs buildCards.
            val status = combine(cards, missions, checklistTasks, d.dataStore.observeUser(), d::buildCards)
            // Fields not set here keep their current state value; null content subscriptions are
            // dropped, so the model waits for a non-null value.
            combine(
                status,
                presenter.syncManager.state.asStateFlow(),
                presenter.paymentStore.hasPaymentIssue(),
                presenter.subscriptionStore.observeSubscription(),
                presenter.contentStore.observeSubscriptions().filterNotNull()
            ) { value, sync, hasPaymentIssue, subscription, content ->
                presenter.state.value.copy(
                    cards = value,
                    isRefreshing = sync == SyncManager.State.Syncing,
                    hasPaymentIssue = hasPaymentIssue,
                    isSubscribed = isActiveSubscription(subscription),
                    userName = z_2.v(content)
                )
            }
        }.let { presenter.collectModels(it) }
    }
}
