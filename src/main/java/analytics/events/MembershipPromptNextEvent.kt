/*
 * Defines two analytics events under one sealed parent: a mission report event with the mission id
 * and contribution flag, and an updates membership prompt event.
 */
package analytics.events

import de.torledex.planetwild.analytics.AnalyticsEvent

sealed class MembershipPromptNextEvent : AnalyticsEvent() {
    class MissionReport(val missionId: String, val contributed: Boolean) :
        MembershipPromptNextEvent() {
        override val name = "Mission - Report - Tapped Video"
        override val properties: Map<String, Any> = mapOf(
            "contributed" to contributed,
            "mission_id" to missionId
        )
    }

    class Updates(dismissed: Boolean) : MembershipPromptNextEvent() {
        override val name = "Updates - Membership Prompt - Next"
        /**
         * A true dismissed flag gives choice "dismiss" and false gives "continue".
         */
        override val properties: Map<String, String> =
            mapOf("choice" to if (dismissed) "dismiss" else "continue")
    }
}
