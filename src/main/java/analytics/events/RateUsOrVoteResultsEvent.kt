/*
 * Picks one of two event names by variant: 1 gives rate us presented, and any other integer gives
 * the vote results Next, whose name contains en dashes.
 */
package analytics.events

import de.torledex.planetwild.analytics.AnalyticsEvent

class RateUsOrVoteResultsEvent(private val variant: Int) : AnalyticsEvent() {

    override val name = when (variant) {
        1 -> "Rate Us - Presented"
        else -> "Community Vote – Results – Next"
    }
}
