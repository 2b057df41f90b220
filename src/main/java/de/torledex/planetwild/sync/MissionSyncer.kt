/*
 * Fetches the mission list from the service and, on success, turns each mission into a flat
 * Mission row. It saves those rows with an optional upcoming mission, then saves each mission's
 * reaction counts. The API result is either ApiError or ApiSuccess, so sync returns false or true.
 * On an error, neither store is written and the result is false. On success, missions are stored
 * first, then reactions, and true is returned only after both writes finish.
 */
package de.torledex.planetwild.sync

import de.torledex.planetwild.api.model.ApiError
import de.torledex.planetwild.api.model.ApiSuccess
import de.torledex.planetwild.api.client.HttpWildApi
import de.torledex.planetwild.store.Mission
import de.torledex.planetwild.store.SqlMissionReactionStore
import de.torledex.planetwild.store.SqlMissionStore
import de.torledex.planetwild.store.UpcomingMission
import de.torledex.planetwild.store.update
import kotlinx.collections.immutable.toPersistentList
import kotlinx.coroutines.flow.first
import de.torledex.planetwild.model.MissionReaction
import request.failure.logFailure
import co.touchlab.kermit.Logger as Log

/**
 * Syncs all missions (and reactions) from the service.
 */
class MissionSyncer(
    private val api: HttpWildApi,
    private val missionStore: SqlMissionStore,
    private val missionReactionStore: SqlMissionReactionStore,
) {

    /**
     * @return True if the missions were synced successfully, false on an error.
     */
    suspend fun sync() : Boolean {
        Log.d { "Syncing missions" }

        return when (val result = api.getMissions()) {
            is ApiError -> {
                // On failure the stores are left as they are and only read. first() suspends until
                // observeMissions emits one value, and that value is the snapshot written to the
                // debug log.
                result.error.logFailure("Unable to sync missions")

                val current = missionStore.observeMissions().first()
                Log.d { "-- Current missions are: ${missionStore.observeMissions().first()}" }
                false
            }
            is ApiSuccess -> {
                val missionsResponse = result.value
                // Builds one store row per mission in the response, in response order. Every
                // synced mission gets badgeClaimed set to true; the store resets it for new missions.
                val missions = missionsResponse.missions.map { mission ->

                    if(!mission.colorHex.contains('#')) {
                        // A colorHex without '#' is only logged. The mission is still built and
                        // stored with the raw colorHex unchanged, so the stored value can lack
                        // '#'.
                        Log.w { "Unexpected color for mission ${mission.id}: ${mission.colorHex}" }
                        Log.e { "Unable to handle malformed color." }
                    }

                    // List fields are flattened into single strings. For reportPhotoUrls ["a",
                    // "b"] becomes "a\nb". Each link pair becomes one "caption|url" line, so
                    // ("Site", "u1") and ("Blog", "u2") become "Site|u1\nBlog|u2". A missing
                    // reportImageUrl is stored as "", and both attribution fields are null when
                    // attribution is absent.
                    Mission(
                        id = mission.id,
                        name = mission.name,
                        number = mission.number,
                        title = mission.cardTitle,
                        releaseDate = mission.releaseDate,
                        category = mission.category,
                        backgroundVideoUrl = mission.backgroundVideoUrl,
                        videoUrl = mission.videoUrl,
                        shareText = mission.shareText,
                        attributionPlan = mission.attribution?.plan,
                        backgroundImageUrl = mission.backgroundImageUrl,
                        reportImageUrl = mission.reportImageUrl ?: "",
                        introduction = mission.summary,
                        reportText1 = mission.reportText1,
                        reportText2 = mission.reportText2,
                        reportPhotoUrls = mission.reportPhotoUrls.joinToString("\n"),
                        videoThumbnailUrl = mission.videoThumbnailUrl,
                        moneyInvested = mission.moneyInvested,
                        achievedOutcomes = mission.achievedOutcomes,
                        idealOutcomes = mission.idealOutcomes,
                        partnerPhotoUrl = mission.partner.photoUrl,
                        partnerName = mission.partner.name,
                        partnerLocation = mission.partner.location,
                        partnerText = mission.partner.text,
                        links = mission.links.joinToString("\n") { (caption, url) -> "$caption|$url" },
                        shareStickerUrl = mission.shareStickerUrl,
                        colorHex = mission.colorHex,
                        badgeClaimed = true,
                        attributionBadgeUrl = mission.attribution?.badgeUrl,
                        shortDescription = mission.shortDescription,
                        cardImageUrl = mission.cardImageUrl,
                        emoji = mission.emoji,
                        lat = mission.location.lat,
                        lng = mission.location.lng,
                        textColorHex = mission.textColorHex,
                        oneYearUpdateVideoUrl = mission.oneYearUpdateVideoUrl,
                        oneYearUpdateThumbnailUrl = mission.oneYearUpdateThumbnailUrl,
                        oneYearUpdateReleaseDate = mission.oneYearUpdateReleaseDate,
                        oneYearUpdateSquareThumbnailUrl = mission.oneYearUpdateSquareThumbnailUrl,
                    )
                }

                // Null when the response has no upcoming mission. The store update then receives
                // null for it.
                val upcomingMission = missionsResponse.upcomingMission?.let {
                    UpcomingMission(
                        id = it.id,
                        teaserVideoUrl = it.teaserVideoUrl,
                    )
                }
                // Missions are written before reactions. Both writes come from the same response,
                // so each reaction's missionId matches a mission id in this update.
                missionStore.update(missions, upcomingMission)

                // Builds one MissionReaction per response mission, in response order. Each
                // mission's reactions keep their service order and become a persistent list, and
                // the last constructor argument is always null.
                missionReactionStore.update(
                    missionsResponse.missions.map { mission ->
                        MissionReaction(
                            missionId = mission.id,
                            reactions = mission.reactions.map {
                                // The service's reacted flag is kept as reacted for that
                                // emoji.
                                MissionReaction.MovableReactionState(
                                    emoji = it.emoji,
                                    count = it.count,
                                    reacted = it.reacted,
                                )
                            }.toPersistentList(),
                            null,
                        )
                    })

                // Reached only after both store updates have returned. Anything thrown by either
                // update propagates instead of returning false.
                Log.d { "Synced missions successfully: ${missionsResponse.missions}" }
                true
            }
        }
    }
}
