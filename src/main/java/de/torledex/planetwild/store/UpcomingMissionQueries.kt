/*
 * Reads, upserts and deletes rows of the upcomingMission table, and signals listeners of that
 * table after each write so that an upcomingMission query registered on it can refresh.
 */
package de.torledex.planetwild.store

import app.cash.sqldelight.Query
import app.cash.sqldelight.TransacterImpl
import app.cash.sqldelight.db.SqlDriver

class UpcomingMissionQueries(driver: SqlDriver) : TransacterImpl(driver) {
    val sqlDriver: SqlDriver
        get() = driver

    /**
     * Both columns are read with !!, so a NULL in either throws. Every row is returned, since the
     * SELECT has no filter.
     */
    fun upcomingMission(): Query<UpcomingMission> = Query(
        -1907165327, arrayOf("upcomingMission"), driver, "UpcomingMission.sq", "upcomingMission",
        "SELECT upcomingMission.id, upcomingMission.teaserVideoUrl FROM upcomingMission",
    ) { cursor -> UpcomingMission(cursor.getString(0)!!, cursor.getString(1)!!) }

    fun upsertUpcomingMission(id: String, teaserVideoUrl: String) {
        // The arguments go to UpcomingMissionUpsert as teaserVideoUrl and then id, the order its
        // constructor declares.
        transaction(false, UpcomingMissionUpsert(this, teaserVideoUrl, id))
        notifyQueries(1664414089) { emit -> emit("upcomingMission") }
    }

    fun deleteUpcomingMission() {
        // Removes every row and binds no arguments. The same identifier keys both the statement
        // and the notification.
        driver.execute(-1430546373, "DELETE FROM upcomingMission", 0)
        notifyQueries(-1430546373) { emit -> emit("upcomingMission") }
    }
}
