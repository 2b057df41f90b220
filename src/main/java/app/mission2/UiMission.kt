/*
 * Holds one mission's display data as an immutable record: its texts, media URLs, release
 * instants, debrief outcomes, partner details and links. The one-year-update fields and the
 * attribution fields are nullable, while the other fields are required.
 */
package app.mission2

import kotlinx.collections.immutable.ImmutableList
import de.torledex.planetwild.model.mission.MissionCategory
import de.torledex.planetwild.model.subscription.SubscriptionPlan
import kotlinx.datetime.Instant

data class UiMission(
    val id: String,
    val name: String,
    val number: String,
    val title: String,
    val shortDescription: String,
    val emoji: String,
    val releaseDate: Instant,
    val category: MissionCategory,
    val cardImageUrl: String,
    val backgroundVideoUrl: String,
    val videoUrl: String,
    val oneYearUpdateVideoUrl: String?,
    val oneYearUpdateReleaseDate: Instant?,
    val oneYearUpdateSquareThumbnailUrl: String?,
    val shareText: String,
    val attributionPlan: SubscriptionPlan?,
    val attributionBadgeUrl: String?,
    val backgroundImageUrl: String?,
    val introduction: String,
    val reportText1: String,
    val reportText2: String,
    val reportPhotoUrls: ImmutableList<String>,
    val videoThumbnailUrl: String,
    val oneYearUpdateThumbnailUrl: String?,
    val moneyInvested: String,
    val achievedOutcomes: ImmutableList<DebriefItem>,
    val idealOutcomes: ImmutableList<DebriefItem>,
    val partner: Partner,
    val links: ImmutableList<Link>,
    val shareStickerUrl: String,
    val colorHex: String,
    val textColorHex: String,
    val badgeClaimed: Boolean,
) {
    /**
     * Computed from attributionPlan when the object is built. Because it is declared in the body,
     * equals, hashCode, toString and the componentN functions leave it out, and copy works it out
     * again from the new attributionPlan.
     */
    val hasAttributionPlan = attributionPlan != null

    data class Link(
        val label: String,
        val url: String,
    )

    /**
     * Shared by achievedOutcomes and idealOutcomes, so both lists use the same emoji-plus-text
     * shape.
     */
    data class DebriefItem(
        val emoji: String,
        val text: String,
    )

    data class Partner(
        val photoUrl: String,
        val name: String,
        val location: String,
        val text: String,
    )
}
