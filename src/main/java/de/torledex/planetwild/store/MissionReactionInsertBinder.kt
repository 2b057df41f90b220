/*
 * Binds the parameters of the reaction INSERT OR IGNORE in MissionReactionUpsertTransaction, in
 * the order of its column list: missionId, emoji, count, reacted.
 */
package de.torledex.planetwild.store

import app.cash.sqldelight.db.SqlPreparedStatement

class MissionReactionInsertBinder(
  private val count: Int,
  private val queries: MissionReactionQueries,
  private val missionId: String,
  private val emoji: String,
  private val reacted: Boolean,
) : (SqlPreparedStatement) -> Unit {
  override fun invoke(
    binder: SqlPreparedStatement,
  ) {
    // This order differs from the UPDATE binder because the insert lists its key columns first.
    binder.bindString(0, missionId)
    binder.bindString(1, emoji)
    binder.bindLong(2, count.toLong())
    binder.bindBoolean(3, reacted)
  }
}
