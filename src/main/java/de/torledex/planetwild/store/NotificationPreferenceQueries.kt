package de.torledex.planetwild.store

import app.cash.sqldelight.Query
import app.cash.sqldelight.TransacterImpl
import app.cash.sqldelight.driver.android.AndroidSqliteDriver
import de.torledex.planetwild.model.notification.CommunicationChannel
import driver.Cursor2
import driver.Value

class NotificationPreferenceQueries(
  driver: AndroidSqliteDriver,
  val adapter: NotificationPreference.NotificationPreferenceQueryPair,
) : TransacterImpl(driver) {
  /**
   * @param channel The [CommunicationChannel] for which the [NotificationPreferencesStatus] has to
   * be found
   */
  inner class SelectByChannelQuery<out T : Any>(
    val channel: CommunicationChannel,
    mapper: (cursor: Cursor2) -> T,
  ) : Query<T>(mapper) {
    /**
     * Selects only the status column, so the mapper reads index 0. NotificationChannelBinder
     * encodes the channel for the placeholder.
     */
    override fun <R> execute(mapper: (Cursor2) -> Value<R>): Value<R> =
        driver.executeWithMapper(-1820443545, "SELECT status FROM notificationPreference\nWHERE channel = ?",
            mapper, 1, NotificationChannelBinder(this@NotificationPreferenceQueries, this))

    /**
     * Keyed on the notificationPreference table, so any change notified for that table re-runs
     * this query.
     */
    override fun addListener(listener: Query.Listener) {
      driver.addListener("notificationPreference", listener = listener)
    }

    override fun removeListener(listener: Query.Listener) {
      driver.removeListener("notificationPreference", listener = listener)
    }

    override fun toString(): String = "NotificationPreference.sq:selectByChannel"
  }
}
