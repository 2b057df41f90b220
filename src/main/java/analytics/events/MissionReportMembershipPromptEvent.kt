/*
 * Reports the Next step of the mission report membership prompt, with choice dismiss when
 * dismissed is true and continue when it is false.
 */
package analytics.events

import de.torledex.planetwild.analytics.AnalyticsEvent

class MissionReportMembershipPromptEvent(
    dismissed: Boolean,
) : AnalyticsEvent() {

    override val name = "Mission Report - Membership Prompt - Next"

    override val properties =
        mapOf("choice" to if (dismissed) "dismiss" else "continue")
}
