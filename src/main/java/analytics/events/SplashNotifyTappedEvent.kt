/*
 * Reports the splash get notified tap, sending the value string of the system permission prompt
 * choice as the choice property.
 */
package analytics.events

import de.torledex.planetwild.analytics.AnalyticsEvent
import de.torledex.planetwild.analytics.NotificationPermissionSystemPromptChoice

class SplashNotifyTappedEvent(
    choice: NotificationPermissionSystemPromptChoice
) : AnalyticsEvent() {
    override val name = "Splash - Tapped Get Notified"
    override val properties = mapOf("choice" to choice.value)
}
