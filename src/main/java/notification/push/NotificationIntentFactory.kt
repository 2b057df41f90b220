package notification.push

import android.content.Intent
import io.customer.messagingpush.activity.NotificationClickReceiverActivity

/**
 * Interface for intent factories
 */
interface NotificationIntentFactory {
    /**
     * Creates and configures an intent to open a link in the host application.
     * @param link The URL that was received in push notification payload.
     * @return An intent to handle opening the link or null if the link can't be opened in host app.
     */
    fun createLinkIntent(activity: NotificationClickReceiverActivity, link: String): Intent?

    /**
     * Creates and configures an intent to open a link in alternative application.
     * @param link The URL that was received in push notification payload.
     * @return An intent to handle opening the link or null if alternative application fails to open requested link.
     */
    fun createFallbackLinkIntent(
        activity: NotificationClickReceiverActivity,
        link: String
    ): Intent?

    /**
     * Creates and configures an intent to open the host application.
     * @return An launch intent or null if host application can't be opened.
     */
    fun createLaunchIntent(activity: NotificationClickReceiverActivity): Intent?
}
