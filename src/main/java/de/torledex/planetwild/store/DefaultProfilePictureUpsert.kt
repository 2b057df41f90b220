/*
 * Upserts one default profile picture as two statements, run as the body of the transaction opened
 * by DefaultProfilePictureQueries.upsert.
 */
package de.torledex.planetwild.store

import app.cash.sqldelight.TransactionWithoutReturn

internal class DefaultProfilePictureUpsert(
    val queries: DefaultProfilePictureQueries,
    val title: String,
    val url: String,
    val id: String
) : (TransactionWithoutReturn) -> Unit {
    override fun invoke(transaction: TransactionWithoutReturn) {
        // Rewrites the title and url of a row with this id, and changes nothing when no such row
        // exists.
        this.queries.sqlDriver.execute(
            -1359193297,
            "UPDATE defaultProfilePicture\n" +
                "  SET title = ?,\n" +
                "      url = ?\n" +
                "  WHERE id = ?",
            3,
            DefaultProfilePictureUpdateBinder(
                this.title,
                this.url,
                this.id
            )
        )
        // Adds the row when it is missing. If id is unique, an existing row makes this a no-op, so
        // the row the UPDATE just changed stays as it is.
        this.queries.sqlDriver.execute(
            -1359193296,
            "INSERT OR IGNORE INTO defaultProfilePicture(\n" +
                "    id,\n" +
                "    title,\n" +
                "    url\n" +
                "  )\n" +
                "  VALUES (\n" +
                "    ?,\n" +
                "    ?,\n" +
                "    ?\n" +
                "  )",
            3,
            DefaultProfilePictureInsertBinder(
                this.id,
                this.title,
                this.url
            )
        )
    }
}
