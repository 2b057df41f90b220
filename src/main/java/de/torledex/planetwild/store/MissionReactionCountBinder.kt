/*
 * Binds the parameters of the reaction UPDATE in MissionReactionUpsertTransaction, following its
 * placeholder order: count and reacted for SET, then missionId and emoji for WHERE.
 */
package de.torledex.planetwild.store

import app.cash.sqldelight.db.SqlPreparedStatement

class MissionReactionCountBinder(
  private val count: Int,
  private val queries: MissionReactionQueries,
  private val missionId: String,
  private val emoji: String,
  private val reacted: Boolean,
) : (SqlPreparedStatement) -> Unit {
  override fun invoke(
    binder: SqlPreparedStatement,
  ) {
    // Slots 0 to 3 must stay in step with the order of the ? marks in the UPDATE text.
    binder.bindLong(0, count.toLong())
    binder.bindBoolean(1, reacted)
    binder.bindString(2, missionId)
    binder.bindString(3, emoji)
  }
}
