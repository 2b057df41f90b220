/*
 * Reports the Next step of subscription choice, sending the value string of the selected choice as
 * the choice property.
 */
package analytics.events

import de.torledex.planetwild.analytics.AnalyticsEvent
import de.torledex.planetwild.analytics.SubscriptionChoice

class SubscriptionChoiceNextEvent(
    choice: SubscriptionChoice,
) : AnalyticsEvent() {
    override val name = "Subscription Choice - Next"
    override val properties = mapOf("choice" to choice.value)
}
