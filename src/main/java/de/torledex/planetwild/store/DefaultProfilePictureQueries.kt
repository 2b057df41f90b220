package de.torledex.planetwild.store

import app.cash.sqldelight.Query
import app.cash.sqldelight.TransacterImpl
import app.cash.sqldelight.coroutines.a_2
import app.cash.sqldelight.db.QueryResult
import app.cash.sqldelight.db.SqlCursor
import app.cash.sqldelight.db.SqlDriver
import de.torledex.planetwild.android.di.ScreenLambda

internal class DefaultProfilePictureQueries(driver: SqlDriver) : TransacterImpl(driver) {
    /**
     * Selects the rows whose id equals the given id. Each cursor row goes to mapper, which must
     * read id, title and url in that order.
     */
    inner class SelectById<out T : Any> constructor(
        val id: String,
        mapper: ScreenLambda
    ) : Query<T>(
        mapper
    ) {
        /**
         * The 1 is the parameter count, matching the single placeholder that is bound to id at
         * index 0.
         */
        override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> = this@DefaultProfilePictureQueries.driver.executeQuery(
            -1459509955,
            "SELECT defaultProfilePicture.id, defaultProfilePicture.title, defaultProfilePicture.url FROM defaultProfilePicture\nWHERE id = ?",
            mapper,
            1,
            { bindString(0, this@SelectById.id) }
        )

        override fun toString(): String = "DefaultProfilePicture.sq:selectById"

        /**
         * Both listener hooks pass the table name defaultProfilePicture, which must match the
         * table this query reads.
         */
        override fun d(listener: a_2) {
            this@DefaultProfilePictureQueries.driver.C(
                "defaultProfilePicture",
                listener = listener
            )
        }

        override fun e(listener: Query.Listener) {
            this@DefaultProfilePictureQueries.driver.r(
                "defaultProfilePicture",
                listener = listener
            )
        }
    }
}
