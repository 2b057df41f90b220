/*
 * Upserts one onboarding task's checked flag. An UPDATE sets checked on the row whose encoded id
 * matches. Then an INSERT OR IGNORE adds the row unless a constraint conflict stops it. Both
 * statements encode the id through queries.adapter.idAdapter, so they key on the same text.
 */
package de.torledex.planetwild.store

import app.cash.sqldelight.TransactionWithoutReturn
import de.torledex.planetwild.model.updates.OnboardingTaskId

class OnboardingTaskUpsertTransaction(
  private val taskId: OnboardingTaskId,
  private val queries: OnboardingChecklistQueries,
  private val checked: Boolean,
) : (TransactionWithoutReturn) -> Unit {
  override fun invoke(
    transaction: TransactionWithoutReturn,
  ) {
    queries.sqlDriver.execute(
      260668355, """
  |UPDATE onboardingTask
  |  SET checked = ?
  |  WHERE id = ?
  """.trimMargin(), 2
    ) {
      bindBoolean(0, checked)
      bindString(1, queries.adapter.idAdapter.encode(taskId))
    }

    // The parameter order flips from the UPDATE: id comes first and checked second, matching the
    // insert's column list.
    val insertBinder: app.cash.sqldelight.db.SqlPreparedStatement.() -> Unit = {
      bindString(0, queries.adapter.idAdapter.encode(taskId))
      bindBoolean(1, checked)
    }
    queries.sqlDriver.execute(
      260668356, """
  |INSERT OR IGNORE INTO onboardingTask(id, checked)
  |  VALUES (?, ?)
  """.trimMargin(), 2, insertBinder
    )
  }
}
