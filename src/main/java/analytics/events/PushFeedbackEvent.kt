/*
 * Builds one of two events through public constructors that fix the variant, name and properties
 * together. An attribution type gives the Next step of the attribution screen, and a Boolean gives
 * the Next step of the push notification feedback. Both variants produce string-only properties.
 */
package analytics.events

import app.user.model.AttributionType
import de.torledex.planetwild.analytics.AnalyticsEvent

class PushFeedbackEvent private constructor(
    private val variant: Int,
    override val name: String,
    override val properties: Map<String, String>,
) : AnalyticsEvent() {

    /**
     * Variant 0: the when has no else branch, so all four attribution types are mapped, and a new
     * type needs a mapping here before this compiles. For example, FirstNameWithInitials becomes
     * first_name_with_initials.
     */
    constructor(
        selectedAttribution: AttributionType,
    ) : this(
        0,
        "Attribution - Next",
        mapOf(
            "selected_attribution" to when (selectedAttribution) {
                AttributionType.AnonymousAttribution -> "anonymous"
                AttributionType.FirstNameOnly -> "first_name_only"
                AttributionType.FirstNameWithInitials -> "first_name_with_initials"
                AttributionType.FullName -> "full_name"
            }
        ),
    )

    /**
     * Variant 1: startNow true sends choice dismiss, and false sends adjust.
     */
    constructor(startNow: Boolean) : this(
        1,
        "Push Notification Feedback - Next",
        mapOf("choice" to if (startNow) "dismiss" else "adjust"),
    )
}
