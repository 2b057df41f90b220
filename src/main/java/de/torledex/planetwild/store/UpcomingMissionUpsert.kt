/*
 * Writes one upcoming mission as an update followed by an insert, run as the body of the
 * transaction opened by UpcomingMissionQueries.upsertUpcomingMission.
 */
package de.torledex.planetwild.store

import app.cash.sqldelight.TransactionWithoutReturn

internal class UpcomingMissionUpsert(
    val queries: UpcomingMissionQueries,
    val teaserVideoUrl: String,
    val id: String
) : (TransactionWithoutReturn) -> Unit {
    override fun invoke(transaction: TransactionWithoutReturn) {
        // Changes the teaser URL of a row with this id, and matches nothing when that row is
        // absent.
        this.queries.sqlDriver.execute(
            1664414089,
            "UPDATE upcomingMission\n" +
                "  SET teaserVideoUrl = ?\n" +
                "  WHERE id = ?",
            2,
        ) {
            // Binding is delegated to a CommunityVoteBinder built from these values and applied at
            // once to the statement receiver.
            CommunityVoteBinder(
                teaserVideoUrl,
                1,
                id
            )(this)
        }
        // INSERT OR IGNORE adds the row when it is missing. If id is unique, it does nothing for
        // an existing row.
        this.queries.sqlDriver.execute(
            1664414090,
            "INSERT OR IGNORE INTO upcomingMission(id, teaserVideoUrl)\n" + "  VALUES(?, ?)",
            2,
        ) {
            DefaultProfilePictureBinder(
                id,
                2,
                teaserVideoUrl
            )(this)
        }
    }
}
