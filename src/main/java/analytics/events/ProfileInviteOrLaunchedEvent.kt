/*
 * Picks one of two event names by variant: 1 gives the profile invite tap, and any other integer
 * gives the launched lifecycle event.
 */
package analytics.events

import de.torledex.planetwild.analytics.AnalyticsEvent

class ProfileInviteOrLaunchedEvent(private val variant: Int) : AnalyticsEvent() {

    override val name = when (variant) {
        1 -> "Profile - Tapped Invite"
        else -> "App - Lifecycle - Launched"
    }
}
