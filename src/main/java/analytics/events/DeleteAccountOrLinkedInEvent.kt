/*
 * Picks one of two event names by variant: 1 gives the delete account tap, and any other integer
 * gives the LinkedIn tell me more tap.
 */
package analytics.events

import de.torledex.planetwild.analytics.AnalyticsEvent

class DeleteAccountOrLinkedInEvent(private val variant: Int) : AnalyticsEvent() {

    override val name = when (variant) {
        1 -> "Settings - Account - Tapped Delete Account"
        else -> "LinkedIn - Tapped Tell me more"
    }
}
