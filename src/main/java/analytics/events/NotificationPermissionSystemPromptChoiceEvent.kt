package analytics.events

import de.torledex.planetwild.analytics.AnalyticsEvent
import de.torledex.planetwild.analytics.NotificationPermissionSystemPromptChoice
import maps.AnalyticsMapBuilder

/**
 * Uses the same choice key as NotificationPermissionChoiceEvent; only the title marks the system
 * prompt.
 */
class NotificationPermissionSystemPromptChoiceEvent(choice: NotificationPermissionSystemPromptChoice) :
    AnalyticsEvent() {
    override val title = "Notification Permission - System Prompt - Next"
    override val parameters: Map<String, String> =
        AnalyticsMapBuilder.build("choice", choice.value)
}
