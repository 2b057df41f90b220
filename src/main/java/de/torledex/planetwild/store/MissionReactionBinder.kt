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
            // The key is stored through its column adapter; the cast fails if the adapter encodes
            // to anything but String.
            statement.bindString(
                0,
                (first as MissionReactionQueries).adapter.columnAdapter.encode((second as MissionReactionQueries.SelectQuery<*>).key) as String,
            )
            Unit
        }
    }
}
