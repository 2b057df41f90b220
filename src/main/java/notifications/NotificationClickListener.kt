/*
 * Declares callbacks for a push notification click: one given the notification and optional stored
 * device data, one called before the receiver activity starts.
 */
package notifications

import W.g_2
import io.customer.messagingpush.activity.NotificationClickReceiverActivity

/**
 * Callback for push notification events.
 */
interface NotificationClickListener {
    fun onClick(
        notification: G4.a_2,
        deviceStoredData: g_2?,
    )

    fun onBeforeActivityStart(
        activity: NotificationClickReceiverActivity,
        notification: G4.a_2,
    )
}
