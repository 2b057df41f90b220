/*
 * Pin-tap analytics event with two variants. The mission view variant sends the mission id and the
 * contribution flag. The updates variant sends the mission id plus a card-type entry.
 */
package analytics.events

import de.torledex.planetwild.analytics.AnalyticsEvent
import de.torledex.planetwild.analytics.AnalyticsMappings
import de.torledex.planetwild.model.updates.UpdateCardType

sealed class MissionPinTappedEvent : AnalyticsEvent() {
    class MissionView(missionId: String, contributed: Boolean) : MissionPinTappedEvent() {
        override val name = "Mission - Tapped Pin"
        override val properties: Map<String, Any> = mapOf(
            "contributed" to contributed,
            "mission_id" to missionId
        )
    }

    class Updates(itemType: UpdateCardType, missionId: String) : MissionPinTappedEvent() {
        override val name = "Updates - Tapped Item"
        /**
         * AnalyticsMappings.cardType yields a ready-made key-value pair that becomes one map entry
         * beside the mission id.
         */
        override val properties: Map<String, Any> = mapOf(
            AnalyticsMappings.cardType(itemType),
            "mission_id" to missionId
        )
    }
}
