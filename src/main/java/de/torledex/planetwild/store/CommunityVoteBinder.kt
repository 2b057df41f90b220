/*
 * Acts as one callable that either runs a vote update inside a transaction or binds two strings to
 * a prepared statement, chosen by kind.
 */
package de.torledex.planetwild.store

import app.cash.sqldelight.TransactionWithoutReturn
import app.cash.sqldelight.db.SqlPreparedStatement

class CommunityVoteBinder(
    val first: Any?,
    val kind: Int,
    val second: Any?,
) : (Any?) -> Any {
    override fun invoke(p: Any?): Any = when (kind) {
        0 -> {
            val transaction = p as TransactionWithoutReturn
            SqlCommunityVoteStoreUpdateLambda.update(first as CommunityVoteStore, second as List<CommunityVoteKey>, transaction)
        }
        else -> {
            val statement = p as SqlPreparedStatement
            // Any kind other than 0 binds first and second to parameters 0 and 1.
            statement.bindString(0, first as String)
            statement.bindString(1, second as String)
            Unit
        }
    }
}
