/*
 * Keeps the onboarding checklist in SQL through OnboardingChecklistQueries, running each query on
 * the injected coroutine context. observeAll re-emits the full task list whenever the underlying
 * query is notified, so changes from update, upsert and clear reach observers without further
 * calls.
 */
package de.torledex.planetwild.store

import app.cash.sqldelight.coroutines.asFlow
import app.cash.sqldelight.coroutines.mapToList
import de.torledex.planetwild.model.updates.OnboardingTaskId
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.withContext
import kotlin.coroutines.CoroutineContext

class SqlOnboardingChecklistStore(
    private val db: OnboardingChecklistQueries,
    private val coroutineContext: CoroutineContext,
) {

    fun observeAll(): Flow<List<OnboardingTask>> {
        return db.selectAll()
            .asFlow()
            .mapToList(coroutineContext)
    }

    suspend fun update(tasks: List<OnboardingTask>) {
        withContext(coroutineContext) {
            // Reading ids, deleting and upserting share one transaction.
            db.transaction {
                val localTaskIds = db.selectAllIds().executeAsList()
                val remoteTaskIds = tasks.map { it.id }
                // For local ids {A, B, EnableNotifications} and tasks {A}, this yields {B,
                // EnableNotifications}, and only B is then deleted.
                val deletedIds = (localTaskIds - remoteTaskIds.toSet())
                // Delete stored tasks missing from the given list, except EnableNotifications
                val localDeletableIds = deletedIds.filter { it != OnboardingTaskId.EnableNotifications }
                db.deleteByIds(localDeletableIds)

                tasks.forEach { task ->
                    db.upsert(task.id, checked = task.checked)
                }
            }
        }
    }

    suspend fun upsert(id: OnboardingTaskId) {
        withContext(coroutineContext) {
            // Always stores the task as checked, whatever its earlier state.
            db.upsert(id = id, checked = true)
        }
    }

    suspend fun clear() {
        withContext(coroutineContext) {
            db.clearAll()
        }
    }
}
