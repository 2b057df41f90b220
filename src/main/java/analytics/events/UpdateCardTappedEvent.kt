/*
 * Reports a tap on an updates card under the same name as the action tap but without an action
 * property. A null url is sent as an empty string.
 */
package analytics.events

import de.torledex.planetwild.analytics.AnalyticsEvent

class UpdateCardTappedEvent(
    type: String,
    url: String?,
) : AnalyticsEvent() {

    override val name = "Updates - Tapped Item"
    override val properties = mapOf(
        "card_type" to type,
        "url" to (url ?: ""),
    )
}
