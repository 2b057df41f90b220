/*
 * Dispatches on kind to run a profile picture update in a transaction, turn a cursor row into a
 * row object, or bind two strings to a statement.
 */
package de.torledex.planetwild.store

import app.cash.sqldelight.TransactionWithoutReturn
import app.cash.sqldelight.db.SqlCursor
import app.cash.sqldelight.db.SqlPreparedStatement

class DefaultProfilePictureBinder(
    val first: Any?,
    val kind: Int,
    val second: Any?,
) : (Any?) -> Any {
    override fun invoke(p: Any?): Any = when (kind) {
        0 -> {
            val transaction = p as TransactionWithoutReturn
            SqlDefaultProfilePictureStoreUpdateLambda.update(first as DefaultProfilePictureStore, second as List<Any>, transaction)
        }
        // Reads columns 0 to 4 as id, two texts, a number narrowed from Long to Int, and a flag; a
        // null in any of these columns throws through !!.
        1 -> {
            val cursor = p as SqlCursor
            val id = cursor.getLong(0)!!
            val firstText = cursor.getString(1)!!
            val secondText = cursor.getString(2)!!
            val adapter = (second as MissionReactionQueries).adapter
            val number = cursor.getLong(3)!!.toInt()
            val flag = cursor.getBoolean(4)!!
            (first as MissionReactionRowFactory).invoke(id, firstText, secondText, number, flag)
        }
        else -> {
            // Other kinds bind first and second to parameters 0 and 1.
            val statement = p as SqlPreparedStatement
            statement.bindString(0, first as String)
            statement.bindString(1, second as String)
            Unit
        }
    }
}
