/*
 * Swipe analytics event with two variants. The story view variant records a mission swipe with the
 * mission id and the contribution flag. The updates variant uses the "Updates - Tapped Item" name
 * and sends only the card-type entry from AnalyticsMappings.
 */
package analytics.events

import de.torledex.planetwild.analytics.AnalyticsEvent
import de.torledex.planetwild.analytics.AnalyticsMappings
import de.torledex.planetwild.model.updates.UpdateCardType

sealed class MissionSwipedEvent : AnalyticsEvent() {
    class StoryView(missionId: String, contributed: Boolean) : MissionSwipedEvent() {
        override val name = "Mission - Swiped"
        override val properties: Map<String, Any> = mapOf(
            "contributed" to contributed,
            "mission_id" to missionId
        )
    }

    class Updates(itemType: UpdateCardType) : MissionSwipedEvent() {
        override val name = "Updates - Tapped Item"
        override val properties: Map<String, Any> = mapOf(
            AnalyticsMappings.cardType(itemType)
        )
    }
}
