/*
 * Syncs the local mission tables with a fetched mission list and optional upcoming mission, in one
 * transaction on the IO dispatcher. Stored missions absent from the fetched list are deleted, and
 * the rest are upserted. Each mission's `badgeClaimed` flag is taken from the local copy when one
 * exists, and set to false for newly seen missions. For example, stored {1,2} and fetched {2,3}
 * deletes 1, keeps 2's stored flag, and stores 3 unclaimed.
 */
package de.torledex.planetwild.store

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun SqlMissionStore.update(
    missions: List<Mission>,
    upcomingMission: UpcomingMission?,
) = withContext(Dispatchers.IO) {
    // The transaction keeps the delete, the flag merge and the upserts together, so readers never
    // see a half-synced list.
    missionQueries.transaction {
        val remoteMissionIDs = missions.map(Mission::id).toSet()
        val storedMissions = missionQueries.selectAllDesc().executeAsList().toSet()
        val previousMissionIDs = storedMissions.map(Mission::id).toSet()
        // These are the IDs stored locally but missing from the fetched list, which is the only
        // set deleted.
        val obsoleteMissionIDs = previousMissionIDs - remoteMissionIDs
        missionQueries.deleteMissions(id = obsoleteMissionIDs)

        // If we can see any changes in `remoteMissionIDs` and `previousMissionIDs`,
        // we should reset the `badgeClaimed` status of the local copy of the mission (to `false`).
        val resetBadgeClaimedMissionIDs = remoteMissionIDs - previousMissionIDs
        // On a first sync with an empty store, the fetched flags are kept as they are; only later
        // syncs force new missions to false.
        val missionsWithResetBadgeClaimed = if (previousMissionIDs.isEmpty()) {
            missions
        } else {
            missions.map { mission ->
                when (mission.id) {
                    in resetBadgeClaimedMissionIDs -> mission.copy(badgeClaimed = false)
                    else -> mission
                }
            }
        }

        // Missions already stored keep their locally stored `badgeClaimed` status.
        val missionsWithLoadedBadgeClaimed = missionsWithResetBadgeClaimed.map { mission ->
            if (!previousMissionIDs.contains(mission.id)) {
                return@map mission
            }
            // This cannot throw, because `previousMissionIDs` was built from `storedMissions`.
            val missionFromStore = storedMissions.first { it.id == mission.id }
            mission.copy(badgeClaimed = missionFromStore.badgeClaimed)
        }

        // Upserting by ID updates existing rows and inserts new ones, with the flag merged above.
        for (mission in missionsWithLoadedBadgeClaimed) {
            missionQueries.upsert(
                id = mission.id,
                name = mission.name,
                number = mission.number,
                title = mission.title,
                videoUrl = mission.videoUrl,
                backgroundVideoUrl = mission.backgroundVideoUrl,
                shareText = mission.shareText,
                backgroundImageUrl = mission.backgroundImageUrl,
                reportImageUrl = mission.reportImageUrl,
                introduction = mission.introduction,
                reportText1 = mission.reportText1,
                reportText2 = mission.reportText2,
                reportPhotoUrls = mission.reportPhotoUrls,
                videoThumbnailUrl = mission.videoThumbnailUrl,
                moneyInvested = mission.moneyInvested,
                achievedOutcomes = mission.achievedOutcomes,
                idealOutcomes = mission.idealOutcomes,
                partnerPhotoUrl = mission.partnerPhotoUrl,
                partnerName = mission.partnerName,
                partnerLocation = mission.partnerLocation,
                partnerText = mission.partnerText,
                links = mission.links,
                shareStickerUrl = mission.shareStickerUrl,
                colorHex = mission.colorHex,
                attributionBadgeUrl = mission.attributionBadgeUrl,
                shortDescription = mission.shortDescription,
                cardImageUrl = mission.cardImageUrl,
                emoji = mission.emoji,
                textColorHex = mission.textColorHex,
                oneYearUpdateVideoUrl = mission.oneYearUpdateVideoUrl,
                oneYearUpdateThumbnailUrl = mission.oneYearUpdateThumbnailUrl,
                oneYearUpdateSquareThumbnailUrl = mission.oneYearUpdateSquareThumbnailUrl,
                releaseDate = mission.releaseDate,
                oneYearUpdateReleaseDate = mission.oneYearUpdateReleaseDate,
                badgeClaimed = mission.badgeClaimed,
                category = mission.category,
                lat = mission.lat,
                lng = mission.lng,
                attributionPlan = mission.attributionPlan,
            )
        }

        // With no upcoming mission, the stored one is deleted, so the table mirrors the latest
        // fetch.
        upcomingMission?.let {
            upcomingMissionQueries.upsertUpcomingMission(
                id = upcomingMission.id,
                teaserVideoUrl = upcomingMission.teaserVideoUrl,
            )
        } ?: upcomingMissionQueries.deleteUpcomingMission()
    }
}
