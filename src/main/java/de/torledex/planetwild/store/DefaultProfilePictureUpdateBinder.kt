/*
 * Binds title, url and id to indices 0, 1 and 2, the placeholder order of the UPDATE's SET and
 * WHERE clauses.
 */
package de.torledex.planetwild.store

import app.cash.sqldelight.db.SqlPreparedStatement

internal class DefaultProfilePictureUpdateBinder(
    val title: String,
    val url: String,
    val id: String
) : (SqlPreparedStatement) -> Unit {
    override fun invoke(binder: SqlPreparedStatement) {
        binder.bindString(0, this.title)
        binder.bindString(1, this.url)
        binder.bindString(2, this.id)
    }
}
