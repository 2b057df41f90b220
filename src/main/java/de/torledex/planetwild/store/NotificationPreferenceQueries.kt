/*
 * Reads and writes the notificationPreference table, converting channels and statuses to stored
 * text through NotificationPreference.Adapter. Each write runs its statements and then notifies
 * listeners of notificationPreference, so live queries such as selectAllChannels and
 * SelectByChannelQuery run again. upsert pairs an UPDATE with an INSERT OR IGNORE inside one
 * transaction. sqlDriver exposes the driver to helper binders in this package.
 */
package de.torledex.planetwild.store

import app.cash.sqldelight.Query
import app.cash.sqldelight.TransacterImpl
import app.cash.sqldelight.driver.android.AndroidSqliteDriver
import app.cash.sqldelight.db.QueryResult
import app.cash.sqldelight.db.SqlCursor
import app.cash.sqldelight.db.SqlDriver
import de.torledex.planetwild.model.notification.CommunicationChannel
import de.torledex.planetwild.model.notification.NotificationPreferencesStatus

class NotificationPreferenceQueries(
  driver: AndroidSqliteDriver,
  val adapters: NotificationPreference.Adapter,
) : TransacterImpl(driver) {
  /** Gives the statement classes of this package access to the driver. */
  val sqlDriver: SqlDriver
    get() = driver

  /**
   * Decodes each row's channel text through channelAdapter; a NULL channel throws at !!.
   */
  fun selectAllChannels(): Query<CommunicationChannel> = Query(
    -1373553826, arrayOf("notificationPreference"), driver, "NotificationPreference.sq", "selectAllChannels",
    "SELECT channel FROM notificationPreference",
  ) { cursor -> adapters.channelAdapter.decode(cursor.getString(0)!!) }

  fun deleteChannels(channels: Collection<CommunicationChannel>) {
    // The placeholder count follows channels.size, so each channel is bound as encoded text at its
    // own index in iteration order.
    driver.execute(null, "DELETE FROM notificationPreference WHERE channel IN ${createArguments(channels.size)}", channels.size) {
      channels.forEachIndexed { index, channel -> bindString(index, adapters.channelAdapter.encode(channel)) }
    }
    notifyQueries(-1584632139) { emit -> emit("notificationPreference") }
  }

  fun clearChannels() {
    driver.execute(-1584632138, "DELETE FROM notificationPreference", 0)
    // Removes every row, then notifies so that observers query again.
    notifyQueries(-1584632138) { emit -> emit("notificationPreference") }
  }

  /** The UPDATE changes a stored channel; INSERT OR IGNORE adds one that is not stored yet. */
  fun upsert(channel: CommunicationChannel, status: NotificationPreferencesStatus) {
    transaction {
      driver.execute(-1584632137, "UPDATE notificationPreference SET status = ? WHERE channel = ?", 2,
          StatementBinder(this@NotificationPreferenceQueries, status, channel, 1))
      // Binds channel first and status second, matching the column list, while the UPDATE takes
      // status at its first placeholder.
      driver.execute(-1584632136, "INSERT OR IGNORE INTO notificationPreference(channel, status) VALUES (?, ?)", 2) {
        bindString(0, adapters.channelAdapter.encode(channel))
        bindString(1, adapters.statusAdapter.encode(status))
      }
    }
    // Notifies once after the whole transaction block, not once per statement.
    notifyQueries(-1584632137) { emit -> emit("notificationPreference") }
  }

  /**
   * @param channel The [CommunicationChannel] for which the [NotificationPreferencesStatus] has to
   * be found
   */
  inner class SelectByChannelQuery<out T : Any>(
    val channel: CommunicationChannel,
    mapper: (cursor: SqlCursor) -> T,
  ) : Query<T>(mapper) {
    /**
     * NotificationChannelBinder binds this query's own channel field. Only the status column is
     * returned to the mapper.
     */
    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> =
        driver.executeQuery(-1820443545, "SELECT status FROM notificationPreference\nWHERE channel = ?",
            mapper, 1, NotificationChannelBinder(this@NotificationPreferenceQueries, this))

    override fun addListener(listener: Query.Listener) {
      driver.addListener("notificationPreference", listener = listener)
    }

    override fun removeListener(listener: Query.Listener) {
      driver.removeListener("notificationPreference", listener = listener)
    }

    override fun toString(): String = "NotificationPreference.sq:selectByChannel"
  }
}
