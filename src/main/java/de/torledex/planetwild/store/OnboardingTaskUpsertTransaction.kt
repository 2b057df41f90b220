package de.torledex.planetwild.store

import app.cash.sqldelight.TransactionWithoutReturn
import de.torledex.planetwild.model.updates.OnboardingTaskId

class OnboardingTaskUpsertTransaction(
  private val taskId: OnboardingTaskId,
  private val queries: OnboardingChecklistQueries,
  private val checked: Boolean,
) : (TransactionWithoutReturn) -> Unit {
  /**
   * The UPDATE runs first, and the INSERT OR IGNORE then adds the row only when no conflicting row
   * exists.
   */
  override fun invoke(
    transaction: TransactionWithoutReturn,
  ) {
    queries.driver.executeQuery(
      260668355, """
  |UPDATE onboardingTask
  |  SET checked = ?
  |  WHERE id = ?
  """.trimMargin(), BindCompletedFlagStatement(taskId, queries, checked)
    )

    // Uses a separate binder because the INSERT takes id then checked, the reverse of the UPDATE.
    val insertBinder = BindTaskCompletedStatement(taskId, queries, checked)
    queries.driver.executeQuery(
      260668356, """
  |INSERT OR IGNORE INTO onboardingTask(id, checked)
  |  VALUES (?, ?)
  """.trimMargin(), insertBinder
    )
  }
}
