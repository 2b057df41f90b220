/*
 * Picks one of two event names by variant: 1 gives the profile gift tap, and any other integer
 * gives the installed lifecycle event.
 */
package analytics.events

import de.torledex.planetwild.analytics.AnalyticsEvent

class AppInstallOrGiftEvent(private val variant: Int) : AnalyticsEvent() {

    override val name = when (variant) {
        1 -> "Profile - Tapped Gift"
        else -> "App - Lifecycle - Installed"
    }
}
