/*
 * Plain stand-in for customer.io's push module (not served): it holds the app's callback and click
 * behaviour. No push arrives here, so nothing calls the callback but a test or a run that drives it.
 */
package io.customer.messagingpush

import android.app.Activity

enum class PushClickBehavior { ACTIVITY_PREVENT_RESTART, ACTIVITY_NO_FLAGS, RESET_TASK_STACK }

/** A received push: its id and the deep link it carries, if any. */
data class PushNotificationMessage(val messageId: String, val deepLink: String?)

/** How the push is shown; the stand-in shows none, so it carries nothing. */
class NotificationOptions

/** The activity a push click opens. */
class NotificationClickReceiverActivity : Activity()

interface PushNotificationCallback {
    fun onNotificationComposed(message: PushNotificationMessage, options: NotificationOptions?)

    fun handleActivityClick(activity: NotificationClickReceiverActivity, message: PushNotificationMessage)
}

class MessagingPushModuleConfig(
    val notificationCallback: PushNotificationCallback,
    val pushClickBehavior: PushClickBehavior,
)

class ModuleMessagingPushFCM(val config: MessagingPushModuleConfig) {
    companion object {
        const val MODULE_NAME = "MessagingPushFCM"
    }
}
