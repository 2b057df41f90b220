/*
 * Reports a badge tap on the profile, sending the given id as the mission_id property.
 */
package analytics.events

import de.torledex.planetwild.analytics.AnalyticsEvent

class ProfileBadgeTappedEvent(missionId: String) : AnalyticsEvent() {

    override val name = "Profile - Tapped Badge"
    override val properties = mapOf("mission_id" to missionId)
}
