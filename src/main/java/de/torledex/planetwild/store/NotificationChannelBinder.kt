/*
 * Binds the channel of a SelectByChannelQuery as parameter 0, encoded to text through the queries'
 * channelAdapter, for the selectByChannel statement.
 */
package de.torledex.planetwild.store

import app.cash.sqldelight.db.SqlPreparedStatement

class NotificationChannelBinder(
  private val queries: NotificationPreferenceQueries,
  private val channel: NotificationPreferenceQueries.SelectByChannelQuery<*>,
) : (SqlPreparedStatement) -> Unit {
  override fun invoke(
    binder: SqlPreparedStatement,
  ) {
    binder.bindString(0, queries.adapters.channelAdapter.encode(channel.channel))
  }
}
