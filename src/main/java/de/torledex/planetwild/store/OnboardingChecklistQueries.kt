/*
 * Reads and writes the onboarding checklist table: one row per task id, with its checked flag. Ids
 * pass through adapter.idAdapter in both directions. Every write then notifies the onboardingTask
 * table, so flows built over selectAll and selectAllIds run again.
 */
package de.torledex.planetwild.store

import app.cash.sqldelight.Query
import app.cash.sqldelight.TransacterImpl
import app.cash.sqldelight.db.SqlDriver
import app.cash.sqldelight.driver.android.AndroidSqliteDriver
import de.torledex.planetwild.model.updates.OnboardingTaskId

class OnboardingChecklistQueries(
    driver: AndroidSqliteDriver,
    val adapter: OnboardingTask.Adapter,
) : TransacterImpl(driver) {
    /** Gives the statement classes of this package access to the driver. */
    val sqlDriver: SqlDriver
        get() = driver

    /**
     * Columns are read by position, so the SELECT order must match the mapper: column 0 is the id
     * and column 1 the checked flag.
     */
    fun selectAll(): Query<OnboardingTask> = Query(
        -1735553093, arrayOf("onboardingTask"), driver, "OnboardingTask.sq", "selectAll",
        "SELECT onboardingTask.id, onboardingTask.checked FROM onboardingTask",
    ) { cursor -> OnboardingTask(adapter.idAdapter.decode(cursor.getString(0)!!), cursor.getBoolean(1)!!) }

    fun selectAllIds(): Query<OnboardingTaskId> = Query(
        -1735553092, arrayOf("onboardingTask"), driver, "OnboardingTask.sq", "selectAllIds",
        "SELECT id FROM onboardingTask",
    ) { cursor -> adapter.idAdapter.decode(cursor.getString(0)!!) }

    fun deleteByIds(ids: Collection<OnboardingTaskId>) {
        // The placeholder list follows ids.size. For example, three ids give "(?, ?, ?)", bound at
        // indexes 0 to 2. Because the text varies, the statement runs without an identifier.
        driver.execute(null, "DELETE FROM onboardingTask WHERE id IN ${createArguments(ids.size)}", ids.size) {
            ids.forEachIndexed { index, id -> bindString(index, adapter.idAdapter.encode(id)) }
        }
        notifyQueries(-2040186167) { emit -> emit("onboardingTask") }
    }

    fun upsert(id: OnboardingTaskId, checked: Boolean) {
        // The upsert may join an enclosing transaction. Listeners are told only after it returns.
        transaction(false, OnboardingTaskUpsertTransaction(id, this, checked))
        notifyQueries(260668355) { emit -> emit("onboardingTask") }
    }

    fun clearAll() {
        driver.execute(-2040186166, "DELETE FROM onboardingTask", 0)
        notifyQueries(-2040186166) { emit -> emit("onboardingTask") }
    }
}
