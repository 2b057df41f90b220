package de.torledex.planetwild.store

import driver.Binder

class NotificationChannelBinder(
  private val queries: NotificationPreferenceQueries,
  private val channel: NotificationPreferenceQueries.SelectByChannelQuery<*>,
) : (Binder) -> Unit {
  override fun invoke(
    binder: Binder,
  ) {
    // The encoded channel must be a String, or the cast throws.
    binder.bindString(0, queries.adapter.channelQuery.encode(channel.channel) as String)
  }
}
