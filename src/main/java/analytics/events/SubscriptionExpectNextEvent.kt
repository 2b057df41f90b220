/*
 * Reports the what to expect Next step of subscription, overriding only the event name.
 */
package analytics.events

import de.torledex.planetwild.analytics.AnalyticsEvent

class SubscriptionExpectNextEvent : AnalyticsEvent() {
    override val name = "Subscription - What to Expect - Next"
}
