/*
 * Collects image URLs from the update card, mission, user and profile picture stores into one list
 * and passes it, without blank entries, to a subclass through storeIndexTerms. preloadAllAsync
 * reads each store's flow once with first(), so it suspends until each store emits and works from
 * that single snapshot instead of following later changes.
 */
package de.torledex.planetwild.download

import de.torledex.planetwild.missions.toLines
import de.torledex.planetwild.store.DefaultProfilePictureStore
import de.torledex.planetwild.store.SqlMissionStore
import de.torledex.planetwild.store.SqlUpdateCardStore
import de.torledex.planetwild.store.UserRepository
import kotlinx.coroutines.flow.first

abstract class ImagePreloader(
    private val updateCardStore: SqlUpdateCardStore,
    private val missionStore: SqlMissionStore,
    private val tagStore: DefaultProfilePictureStore,
    private val metadataStore: UserRepository,
) {
    /**
     * Receives each collected URL that is not blank; duplicates are not removed, so a URL shared
     * by two sources appears twice.
     */
    abstract fun storeIndexTerms(indexTerms: ArrayList<String>)

    suspend fun preloadAllAsync() {
        val allTerms = buildList<String> {
            val latestCards = updateCardStore.observeCards().first()
            val updateCardUrls = latestCards
                .mapNotNull { it.imageUrl.takeIf(String::isNotBlank) }
            // Only the first 3 cards
            addAll(updateCardUrls.take(3))

            val missionList = missionStore.observeMissions().first()
            val attributionBadgeUrls = missionList.mapNotNull { it.attributionBadgeUrl }
            addAll(attributionBadgeUrls)

            // Only the first three missions supply card images, thumbnails, stickers, report
            // photos and partner photos, while attribution badges come from every mission.
            val first3Mission = missionList.take(3)
            val cardImages = first3Mission.map { it.cardImageUrl }
            addAll(cardImages)

            val oneYearThumbnails = first3Mission.mapNotNull { it.oneYearUpdateThumbnailUrl }
            addAll(oneYearThumbnails)

            val shareStickers = first3Mission.map { it.shareStickerUrl }
            addAll(shareStickers)

            val videoThumbnails = first3Mission.map { it.videoThumbnailUrl }
            addAll(videoThumbnails)

            val missionPhotos = first3Mission.flatMap { it.reportPhotoUrls.toLines() }
            addAll(missionPhotos)

            val partnerPhotos = first3Mission.mapNotNull { it.partnerPhotoUrl.takeIf(String::isNotBlank) }
            addAll(partnerPhotos)

            // The first emitted user value may be null, and then no profile picture is added.
            val profilePicture = metadataStore.observeAllUsers().first()?.profilePictureUrl
            if (profilePicture != null) {
                add(profilePicture)
            }

            val userTags = tagStore.observeAll().first()
            addAll(userTags.map { it.url })
        }

        storeIndexTerms(
            allTerms.filterTo(ArrayList()) { it.isBlank().not() },
        )
    }
}
