package de.torledex.planetwild.cio

import coroutineutils.launch
import de.torledex.planetwild.notifications.PushNotificationsCounter
import de.torledex.planetwild.sync.SyncManager
import io.customer.messagingpush.activity.NotificationClickReceiverActivity
import notificationbuilder.NotificationOptions
import notifications.NotificationClickListener
import pushpayload.PushNotificationMessage

/**
 * Each composed push also triggers a background sync.
 */
class AndroidCioPushNotificationCallback(
  private val syncManager: SyncManager,
  private val pushNotificationsCounter: PushNotificationsCounter,
) : NotificationClickListener {
  /**
   * Increments the counter and starts a silent sync without waiting for it, so this returns at
   * once.
   */
  override fun onNotificationComposed(message: PushNotificationMessage, options: NotificationOptions?) {
    pushNotificationsCounter.incrementCountAsync()
    launch {
      syncManager.sync(includeUser = true)
    }
  }

  override fun handleActivityClick(activity: NotificationClickReceiverActivity, message: PushNotificationMessage) {

  }
}
