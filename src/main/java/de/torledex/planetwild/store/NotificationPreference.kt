/*
 * Pairs a communication channel with its notification status as one stored preference. Adapter
 * carries the column adapters that convert each of the two values to and from the text stored in
 * its column.
 */
package de.torledex.planetwild.store

import de.torledex.planetwild.model.notification.CommunicationChannel
import de.torledex.planetwild.model.notification.NotificationPreferencesStatus
import app.cash.sqldelight.ColumnAdapter

data class NotificationPreference(
    val channel: CommunicationChannel,
    val status: NotificationPreferencesStatus,
) {
  /**
   * Holds the channel and status adapters. NotificationChannelBinder encodes through channelAdapter.
   */
  class Adapter(
      val channelAdapter: ColumnAdapter<CommunicationChannel, String>,
      val statusAdapter: ColumnAdapter<NotificationPreferencesStatus, String>,
  )
}
