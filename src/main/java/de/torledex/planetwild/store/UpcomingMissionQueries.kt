package de.torledex.planetwild.store

import app.cash.sqldelight.TransacterImpl
import app.cash.sqldelight.db.SqlDriver

/**
 * Provides the driver through which UpcomingMissionUpsert runs its update and insert.
 */
internal class UpcomingMissionQueries(driver: SqlDriver) : TransacterImpl(driver)
