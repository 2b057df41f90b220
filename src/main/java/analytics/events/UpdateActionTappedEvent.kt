/*
 * Reports an action tap on an updates card with the card type, url and action value. A null url is
 * replaced by an empty string, so the url key is always present.
 */
package analytics.events

import de.torledex.planetwild.analytics.AnalyticsEvent
import de.torledex.planetwild.analytics.UpdateCardAction

class UpdateActionTappedEvent(
    type: String,
    url: String?,
    action: UpdateCardAction,
) : AnalyticsEvent() {

    override val name = "Updates - Tapped Item"
    override val properties = mapOf(
        "card_type" to type,
        "url" to (url ?: ""),
        "action" to action.value,
    )
}
