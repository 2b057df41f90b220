package analytics.events

import de.torledex.planetwild.analytics.AnalyticsEvent
import de.torledex.planetwild.analytics.NotificationPermissionChoice
import maps.AnalyticsMapBuilder

class NotificationPermissionChoiceEvent(choice: NotificationPermissionChoice) :
    AnalyticsEvent() {
    override val title = "Notification Permission - Next"
    /**
     * Sends choice.value as the choice parameter, not the enum constant's name.
     */
    override val parameters: Map<String, String> =
        AnalyticsMapBuilder.build("choice", choice.value)
}
