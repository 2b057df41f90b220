/*
 * Binds id, title and url to zero-based indices 0, 1 and 2, the column order of the INSERT in
 * DefaultProfilePictureUpsert.
 */
package de.torledex.planetwild.store

import app.cash.sqldelight.db.SqlPreparedStatement

internal class DefaultProfilePictureInsertBinder(
    val id: String,
    val title: String,
    val url: String
) : (SqlPreparedStatement) -> Unit {
    override fun invoke(binder: SqlPreparedStatement) {
        binder.bindString(0, this.id)
        binder.bindString(1, this.title)
        binder.bindString(2, this.url)
    }
}
