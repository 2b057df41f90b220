package de.torledex.planetwild.store

import app.cash.sqldelight.TransactionWithoutReturn
import app.cash.sqldelight.db.SqlPreparedStatement

class MissionReactionBinder(
    val first: Any?,
    val kind: Int,
    val second: Any?,
) : (Any?) -> Any {
    override fun invoke(p: Any?): Any = when (kind) {
        0 -> {
            val transaction = p as TransactionWithoutReturn
            SqlMissionReactionStoreUpdateLambda.update(first as SqlMissionReactionStore, second as List<Any>, transaction)
        }
        else -> {
            val statement = p as SqlPreparedStatement
            // The mission id column has no adapter, so the key is bound as the String it is.
            statement.bindString(
                0,
                (second as MissionReactionQueries.SelectByIdQuery<*>).missionId,
            )
            Unit
        }
    }
}
