/*
 * Root of the database, able to run transactions on an Android SQLite driver and holding the User
 * column adapter.
 */
package de.torledex.planetwild.store

import app.cash.sqldelight.TransacterImpl
import app.cash.sqldelight.driver.android.AndroidSqliteDriver

class PlanetWildDatabase(
  driver: AndroidSqliteDriver,
  val adapter: User.Adapter,
) : TransacterImpl(driver)
