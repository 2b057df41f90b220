/*
 * Upserts one reaction keyed by missionId and emoji. An UPDATE first sets count and reacted on a
 * matching row. Then an INSERT OR IGNORE adds the row unless a constraint conflict stops it.
 * upsertReaction runs both statements inside one transaction.
 */
package de.torledex.planetwild.store

import app.cash.sqldelight.TransactionWithoutReturn

class MissionReactionUpsertTransaction(
  private val count: Int,
  private val queries: MissionReactionQueries,
  private val missionId: String,
  private val emoji: String,
  private val reacted: Boolean,
) : (TransactionWithoutReturn) -> Unit {
  override fun invoke(
    transaction: TransactionWithoutReturn,
  ) {
    queries.sqlDriver.execute(
      -1220956914, """
  |UPDATE missionReaction
  |  SET count = ?,
  |      reacted = ?
  |  WHERE missionId = ? AND emoji = ?
  """.trimMargin(), 4, MissionReactionCountBinder(count, queries,
      missionId, emoji, reacted)
    )

    // Binds in column-list order, unlike the UPDATE, which binds SET values before its WHERE keys.
    queries.sqlDriver.execute(
      -1220956913, """
  |INSERT OR IGNORE INTO missionReaction(missionId, emoji, count, reacted)
  |  VALUES(?, ?, ?, ?)
  """.trimMargin(), 4, MissionReactionInsertBinder(count, queries,
      missionId, emoji, reacted)
    )
  }
}
