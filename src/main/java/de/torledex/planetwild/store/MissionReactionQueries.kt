/*
 * Wraps SQL access to the missionReaction table on an Android SQLite driver. Reads return Query
 * objects that run again when the table changes. Writes run their statements and then notify
 * listeners registered under "missionReaction". Reads map the five columns id, missionId, emoji,
 * count and reacted into MissionReaction, narrowing count from Long to Int. upsertReaction passes
 * its two statements to MissionReactionUpsertTransaction inside one transaction. The sqlDriver
 * property lets that class reach the driver.
 */
package de.torledex.planetwild.store

import app.cash.sqldelight.Query
import app.cash.sqldelight.TransacterImpl
import app.cash.sqldelight.db.QueryResult
import app.cash.sqldelight.db.SqlCursor
import app.cash.sqldelight.db.SqlDriver
import app.cash.sqldelight.driver.android.AndroidSqliteDriver

class MissionReactionQueries(
  driver: AndroidSqliteDriver,
  val adapter: MissionReaction.Companion,
) : TransacterImpl(driver) {
  /** Gives the statement classes of this package access to the driver. */
  val sqlDriver: SqlDriver
    get() = driver

  /**
   * Rows come back sorted by emoji. Every column is read with !!, so a NULL in any column throws.
   */
  fun selectAll(): Query<MissionReaction> {
    val mapper = MissionReactionRowFactory()
    return Query(
      497467607, arrayOf("missionReaction"), driver, "MissionReaction.sq", "selectAll",
      "SELECT missionReaction.id, missionReaction.missionId, missionReaction.emoji, missionReaction.count, missionReaction.reacted FROM missionReaction\nORDER BY emoji ASC",
    ) { cursor ->
      mapper(
        cursor.getLong(0)!!,
        cursor.getString(1)!!,
        cursor.getString(2)!!,
        cursor.getLong(3)!!.toInt(),
        cursor.getBoolean(4)!!,
      )
    }
  }

  inner class SelectByIdQuery<out T : Any>(
    val missionId: String,
    mapper: (cursor: SqlCursor) -> T,
  ) : Query<T>(mapper) {
    /**
     * Binds missionId as the only parameter each time the query runs, so every run reads the
     * current table for that mission.
     */
    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> =
        driver.executeQuery(-1758332068,
            "SELECT missionReaction.id, missionReaction.missionId, missionReaction.emoji, missionReaction.count, missionReaction.reacted FROM missionReaction\nWHERE missionId = ?",
            mapper, 1) {
      bindString(0, missionId)
    }

    override fun addListener(listener: Query.Listener) {
      driver.addListener("missionReaction", listener = listener)
    }

    override fun removeListener(listener: Query.Listener) {
      driver.removeListener("missionReaction", listener = listener)
    }

    override fun toString(): String = "MissionReaction.sq:selectById"
  }

  fun selectByMissionId(missionId: String): Query<MissionReaction> =
    SelectByIdQuery(missionId, MissionReactionRowMapper(MissionReactionRowConstructor(), this))

  fun deleteAll() {
    driver.execute(-1412167315, "DELETE FROM missionReaction", 0)
    // Notifies after the delete so observers of missionReaction query again.
    notifyQueries(-1412167315) { emit -> emit("missionReaction") }
  }

  fun upsertReaction(missionId: String, count: Int, emoji: String, reacted: Boolean) {
    transaction(false, MissionReactionUpsertTransaction(count, this, missionId, emoji, reacted))

    // Notifies once, after both statements of the transaction have run.
    notifyQueries(83645597) { emit ->
      emit("missionReaction")
    }
  }

  fun deleteByIds(ids: Collection<Long>) {
    // createArguments builds one placeholder per id, and each id is bound at its own index from 0
    // in iteration order.
    driver.execute(
      null,
      """
        |DELETE FROM missionReaction
        |WHERE id IN ${createArguments(ids.size)}
        """.trimMargin(),
      ids.size,
    ) {
      ids.forEachIndexed { index, id ->
        bindLong(index, id)
      }
    }

    notifyQueries(-10996408) { emit ->
      emit("missionReaction")
    }
  }
}
