/*
 * Reads and writes the defaultProfilePicture table through a SqlDriver and signals listeners of
 * that table after each write. Each write runs its statement and then calls notifyQueries with the
 * table name, which reaches every query registered on defaultProfilePicture, such as selectAllIds
 * and SelectById. upsert hands its two-statement write to DefaultProfilePictureUpsert inside a
 * transaction, and that class reaches the driver through sqlDriver.
 */
package de.torledex.planetwild.store

import app.cash.sqldelight.Query
import app.cash.sqldelight.TransacterImpl
import app.cash.sqldelight.db.QueryResult
import app.cash.sqldelight.db.SqlCursor
import app.cash.sqldelight.db.SqlDriver

class DefaultProfilePictureQueries(driver: SqlDriver) : TransacterImpl(driver) {
    /** Gives the statement classes of this package access to the driver. */
    val sqlDriver: SqlDriver
        get() = driver

    /**
     * Each id is read with !!, so a NULL id throws.
     */
    fun selectAllIds(): Query<String> = Query(
        -1020961745, arrayOf("defaultProfilePicture"), driver, "DefaultProfilePicture.sq", "selectAllIds",
        "SELECT id FROM defaultProfilePicture",
    ) { cursor -> cursor.getString(0)!! }

    /**
     * noEnclosing is false, so the upsert may join a transaction that is already open. Listeners
     * are signalled after the transaction call returns.
     */
    fun upsert(title: String, url: String, id: String) {
        transaction(false, DefaultProfilePictureUpsert(this, title, url, id))
        notifyQueries(-1359193297) { emit -> emit("defaultProfilePicture") }
    }

    fun removeMany(ids: Collection<String>) {
        // The placeholder list is sized by the count, so three ids give IN (?, ?, ?). The
        // identifier is null because the SQL text changes with the count. Ids bind at zero-based
        // indices in iteration order.
        driver.execute(null, "DELETE FROM defaultProfilePicture WHERE id IN ${createArguments(ids.size)}", ids.size) {
            ids.forEachIndexed { index, id -> bindString(index, id) }
        }
        notifyQueries(-1191327745) { emit -> emit("defaultProfilePicture") }
    }

    fun clear() {
        driver.execute(-1191327744, "DELETE FROM defaultProfilePicture", 0)
        notifyQueries(-1191327744) { emit -> emit("defaultProfilePicture") }
    }

    inner class SelectById<out T : Any> constructor(
        val id: String,
        mapper: (SqlCursor) -> T
    ) : Query<T>(
        mapper
    ) {
        /**
         * Binds the id to the single placeholder and passes each row to the mapper. The listener
         * methods below tie this query to the table, so writes that notify it refresh the result.
         */
        override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> = this@DefaultProfilePictureQueries.driver.executeQuery(
            -1459509955,
            "SELECT defaultProfilePicture.id, defaultProfilePicture.title, defaultProfilePicture.url FROM defaultProfilePicture\nWHERE id = ?",
            mapper,
            1,
            { bindString(0, this@SelectById.id) }
        )

        override fun toString(): String = "DefaultProfilePicture.sq:selectById"

        override fun addListener(listener: Query.Listener) {
            this@DefaultProfilePictureQueries.driver.addListener(
                "defaultProfilePicture",
                listener = listener
            )
        }

        override fun removeListener(listener: Query.Listener) {
            this@DefaultProfilePictureQueries.driver.removeListener(
                "defaultProfilePicture",
                listener = listener
            )
        }
    }
}
