/*
 * Reads columns 0 to 4 of the current cursor row, narrows count from Long to Int and passes them
 * to the constructor. A NULL in any column throws.
 */
package de.torledex.planetwild.store

import app.cash.sqldelight.db.SqlCursor

class MissionReactionRowMapper(
  private val factory: MissionReactionRowConstructor,
  private val queries: MissionReactionQueries,
) : (SqlCursor) -> MissionReaction {
  override fun invoke(
    cursor: SqlCursor,
  ) = factory.invoke(
    cursor.getLong(0)!!,
    cursor.getString(1)!!,
    cursor.getString(2)!!,
    cursor.getLong(3)!!.toInt(),
    cursor.getBoolean(4)!!,
  )
}
