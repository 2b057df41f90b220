package de.torledex.planetwild.store

import de.torledex.planetwild.model.notification.CommunicationChannel
import de.torledex.planetwild.model.notification.NotificationPreferencesStatus
import sqlsupport.Identifier

data class NotificationPreference(
    val channel: CommunicationChannel,
    val status: NotificationPreferencesStatus,
) {
  /**
   * Holds the channel and status adapters. NotificationChannelBinder encodes through channelQuery.
   */
  class NotificationPreferenceQueryPair(
      val channelQuery: Identifier,
      val statusQuery: Identifier,
  )
}
