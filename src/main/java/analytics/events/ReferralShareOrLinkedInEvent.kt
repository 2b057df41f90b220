/*
 * Picks one of two event names by variant: 1 gives the referral share code tap, and any other
 * integer gives the LinkedIn send instructions tap.
 */
package analytics.events

import de.torledex.planetwild.analytics.AnalyticsEvent

class ReferralShareOrLinkedInEvent(private val variant: Int) : AnalyticsEvent() {

    override val name = when (variant) {
        1 -> "Referral - Tapped Share Code"
        else -> "LinkedIn Instructions - Tapped Send Instructions"
    }
}
