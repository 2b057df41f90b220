package de.torledex.planetwild.store

import app.cash.sqldelight.Query
import app.cash.sqldelight.TransacterImpl
import app.cash.sqldelight.db.SqlDriver
import app.cash.sqldelight.driver.android.AndroidSqliteDriver

/**
 * The adapter supplies column encoders, such as nameAttributionTypeAdapter for the profile
 * binders.
 */
class UserQueries(
  driver: AndroidSqliteDriver,
  val adapter: User.Adapter,
) : TransacterImpl(driver) {
  /** Gives the statement classes of this package access to the driver. */
  val sqlDriver: SqlDriver
    get() = driver

  fun selectAll(): Query<User> = Query(
    1271720663,
    arrayOf("user"),
    driver,
    "User.sq",
    "selectAll",
    "SELECT user.id, user.email, user.firstName, user.lastName, user.analyticsId, user.attributionType, user.hasSourceAttribution, user.joinedAt, user.profilePictureUrl, user.referralCode FROM user",
  ) { cursor -> QueryRowMapper(UserFactory(), this, 1)(cursor) as User }

  /** Lets the statement classes of this package tell the observers of the user table. */
  fun notifyUser(identifier: Int) = notifyQueries(identifier) { emit -> emit("user") }
}
