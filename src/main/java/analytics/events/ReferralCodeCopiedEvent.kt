/*
 * Reports a copy of the referral code, overriding only the event name.
 */
package analytics.events

import de.torledex.planetwild.analytics.AnalyticsEvent

class ReferralCodeCopiedEvent : AnalyticsEvent() {
    override val name = "Referral - Copied Code"
}
