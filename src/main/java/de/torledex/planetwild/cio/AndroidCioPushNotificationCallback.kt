/*
 * Reacts to Customer.io building a push notification by raising the stored notification count and
 * starting a sync that includes the user.
 */
package de.torledex.planetwild.cio

import de.torledex.planetwild.notifications.PushNotificationsCounter
import de.torledex.planetwild.sync.SyncManager
import io.customer.messagingpush.NotificationClickReceiverActivity
import io.customer.messagingpush.NotificationOptions
import io.customer.messagingpush.PushNotificationCallback
import io.customer.messagingpush.PushNotificationMessage

class AndroidCioPushNotificationCallback(
  private val syncManager: SyncManager,
  private val pushNotificationsCounter: PushNotificationsCounter,
) : PushNotificationCallback {
  /**
   * Runs for each composed notification, so the count tracks pushes received rather than taps.
   */
  override fun onNotificationComposed(message: PushNotificationMessage, options: NotificationOptions?) {
    pushNotificationsCounter.incrementCountAsync()
    syncManager.syncAsync(includeUser = true)
  }

  override fun handleActivityClick(activity: NotificationClickReceiverActivity, message: PushNotificationMessage) {

  }
}
