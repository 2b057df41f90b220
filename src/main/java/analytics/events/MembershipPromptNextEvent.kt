package analytics.events

import de.torledex.planetwild.analytics.AnalyticsEvent
import maps.AnalyticsMapBuilder

/**
 * Both subclasses share this type but send different titles and parameter keys.
 */
sealed class MembershipPromptNextEvent : AnalyticsEvent() {
    class MissionReport(val missionId: String, val contributed: Boolean) :
        MembershipPromptNextEvent() {
        override val title = "Mission - Report - Tapped Video"
        override val parameters: Map<String, Any> = mapOf(
            "contributed" to contributed,
            "mission_id" to missionId
        )
    }

    /**
     * The choice parameter is always "dismiss" or "continue", depending on dismissed.
     */
    class Updates(dismissed: Boolean) : MembershipPromptNextEvent() {
        override val title = "Updates - Membership Prompt - Next"
        override val parameters: Map<String, String> =
            AnalyticsMapBuilder.build("choice", if (dismissed) "dismiss" else "continue")
    }
}
