/*
 * Builds one of two events through public constructors, each of which fixes the variant, name and
 * properties together. A Boolean gives the community vote Next choice, and a notification
 * preference status gives the push preference change. Because the primary constructor is private,
 * callers cannot pair a variant with a name or properties that belong to the other event.
 */
package analytics.events

import de.torledex.planetwild.model.notification.NotificationPreferencesStatus
import de.torledex.planetwild.analytics.AnalyticsEvent

class CommunityVoteEvent private constructor(
    private val variant: Int,
    override val name: String,
    override val properties: Map<String, String>,
) : AnalyticsEvent() {

    /**
     * Variant 0: skip true sends choice skip, and false sends start. The name uses an en dash
     * rather than a hyphen, so any match on it must use the same character.
     */
    constructor(
        skip: Boolean,
    ) : this(
        0,
        "Community Vote – Next",
        mapOf("choice" to if (skip) "skip" else "start"),
    )

    /**
     * Variant 1: each known status maps to a lowercase snake_case choice, so MissionUpdates
     * becomes mission_updates.
     */
    constructor(
        selectedOption: NotificationPreferencesStatus,
    ) : this(
        1,
        "Push Notification Preference - Changed",
        mapOf("choice" to when (selectedOption) {
            NotificationPreferencesStatus.All -> "all"
            NotificationPreferencesStatus.MissionUpdates -> "mission_updates"
            NotificationPreferencesStatus.None -> "none"
            // Unknown has no tracked value; passing it throws when the event is constructed.
            NotificationPreferencesStatus.Unknown -> throw IllegalStateException("Fallback NotificationPreferencesStatus $selectedOption used as analytics property.")
        }),
    )
}
