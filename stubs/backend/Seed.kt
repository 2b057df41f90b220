/*
 * The backend stand-in's seed data (stubs/, see WildBackend): read from seed.json, in which
 * {base} stands for the server's own base URL.
 */
package stubs.backend

import app.community.vote.CommunityStats
import app.mission.Mission
import app.mission.UpcomingMission
import app.notification.NotificationPreferences
import app.update.AppUpdateStatus
import app.updates.UpdateCard
import app.user.model.DefaultProfilePicture
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.Json

@Serializable
class Seed(
    val missions: List<Mission>,
    val upcomingMission: UpcomingMission? = null,
    val cards: List<UpdateCard>,
    val defaultPictures: List<DefaultProfilePicture>,
    val communityStats: CommunityStats,
    val appUpdateStatus: AppUpdateStatus,
    val notificationPreferences: NotificationPreferences,
) {
    companion object {
        fun text(): String = Seed::class.java.getResource("/backend/seed.json")!!.readText()

        fun decode(text: String): Seed = Json { ignoreUnknownKeys = true }.decodeFromString(serializer(), text)
    }
}
