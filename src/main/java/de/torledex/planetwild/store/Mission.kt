/*
 * Defines the shape of a stored mission row and the column adapters that SQLDelight needs to read
 * and write it. Each property maps to one column. category and attributionPlan are enums stored as
 * text, so code that builds the database must supply an Adapter with two ColumnAdapter instances
 * that convert each enum to and from its String form. Nullable properties mark columns that may be
 * empty, such as the one-year update fields.
 */
package de.torledex.planetwild.store

import app.cash.sqldelight.ColumnAdapter
import de.torledex.planetwild.model.mission.MissionCategory
import de.torledex.planetwild.model.subscription.SubscriptionPlan
import kotlinx.datetime.Instant

/**
 * As a data class it gets equals, hashCode and copy over every property, so two missions are equal
 * only when all columns match, including exact Double equality on lat and lng.
 */
data class Mission(
    val id: String,
    val name: String,
    val number: String,
    val title: String,
    val releaseDate: Instant,
    val category: MissionCategory,
    val backgroundVideoUrl: String,
    val videoUrl: String,
    val shareText: String,
    val attributionPlan: SubscriptionPlan?,
    val backgroundImageUrl: String?,
    val reportImageUrl: String,
    val introduction: String,
    val reportText1: String,
    val reportText2: String,
    val reportPhotoUrls: String,
    val videoThumbnailUrl: String,
    val moneyInvested: String,
    val achievedOutcomes: String,
    val idealOutcomes: String,
    val partnerPhotoUrl: String,
    val partnerName: String,
    val partnerLocation: String,
    val partnerText: String,
    val links: String,
    val shareStickerUrl: String,
    val colorHex: String,
    val badgeClaimed: Boolean,
    val attributionBadgeUrl: String?,
    val shortDescription: String,
    val cardImageUrl: String,
    val emoji: String,
    val lat: Double,
    val lng: Double,
    val textColorHex: String,
    val oneYearUpdateVideoUrl: String?,
    val oneYearUpdateThumbnailUrl: String?,
    val oneYearUpdateReleaseDate: Instant?,
    val oneYearUpdateSquareThumbnailUrl: String?,
) {
    /**
     * Plain nested class holding the two enum column adapters; it compares by identity, not content.
     */
    class Adapter(
        val categoryAdapter: ColumnAdapter<MissionCategory, String>,
        val attributionPlanAdapter: ColumnAdapter<SubscriptionPlan, String>,
    )
}
