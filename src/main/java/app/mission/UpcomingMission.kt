/*
 * Serializable upcoming-mission record of id and teaser video URL; decoding requires both, since
 * neither primary constructor parameter has a default.
 */
package app.mission

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("de.torledex.planetwild.api.model.mission.UpcomingMission")
data class UpcomingMission(
        val id: String,
        val teaserVideoUrl: String
) {
    // Uses a fixed placeholder teaser video
    constructor(id: String) : this(id, "https://videos.example/teasers/mission11_teaser.mp4")
}
