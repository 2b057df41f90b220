/*
 * Pairs an Android SQLite driver with the SubscriptionAdapters held in schema, and gets its
 * transaction support from TransacterImpl.
 */
package de.torledex.planetwild.store

import app.cash.sqldelight.TransacterImpl
import app.cash.sqldelight.driver.android.AndroidSqliteDriver

class AndroidDatabase(
    driver: AndroidSqliteDriver,
    val schema: SubscriptionAdapters
) : TransacterImpl(driver)
