/*
 * Picks one of two event names by variant: 1 gives the profile start membership tap, and any other
 * integer gives the updated lifecycle event.
 */
package analytics.events

import de.torledex.planetwild.analytics.AnalyticsEvent

class MembershipOrUpdatedEvent(private val variant: Int) : AnalyticsEvent() {

    override val name = when (variant) {
        1 -> "Profile - Tapped Start Membership"
        else -> "App - Lifecycle - Updated"
    }
}
