/*
 * Analytics event for the answer given to the system notification permission prompt, sending the
 * choice's value string as the single "choice" property.
 */
package analytics.events

import de.torledex.planetwild.analytics.AnalyticsEvent
import de.torledex.planetwild.analytics.NotificationPermissionSystemPromptChoice

class NotificationPermissionSystemPromptChoiceEvent(choice: NotificationPermissionSystemPromptChoice) :
    AnalyticsEvent() {
    override val name = "Notification Permission - System Prompt - Next"
    override val properties: Map<String, String> =
        mapOf("choice" to choice.value)
}
