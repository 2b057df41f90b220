/*
 * Analytics event for the choice made on the in-app notification permission screen; the choice's
 * value string becomes the "choice" property.
 */
package analytics.events

import de.torledex.planetwild.analytics.AnalyticsEvent
import de.torledex.planetwild.analytics.NotificationPermissionChoice

class NotificationPermissionChoiceEvent(choice: NotificationPermissionChoice) :
    AnalyticsEvent() {
    override val name = "Notification Permission - Next"
    override val properties: Map<String, String> =
        mapOf("choice" to choice.value)
}
