/*
 * Binds one mission's values to a prepared statement in the same way as MissionInsertBinder, but
 * with one more parameter: after the 39 column values, the mission id is bound again at the last
 * position. The class is a function from SqlPreparedStatement to Unit, so a driver can call it
 * once the statement is prepared. Enums pass through the adapters on queries.schema, and instants
 * become ISO-8601 text before binding.
 */
package de.torledex.planetwild.store

import app.cash.sqldelight.db.SqlPreparedStatement
import de.torledex.planetwild.model.mission.MissionCategory
import de.torledex.planetwild.model.subscription.SubscriptionPlan
import kotlinx.datetime.Instant

/**
 * The queries field is read only for its schema, which supplies the category and plan adapters.
 */
public class MissionUpdateBinder(
  public val lat: Double,
  public val lng: Double,
  public val category: MissionCategory,
  public val attributionPlan: SubscriptionPlan?,
  public val queries: MissionQueries,
  public val id: String,
  public val name: String,
  public val number: String,
  public val title: String,
  public val videoUrl: String,
  public val backgroundVideoUrl: String,
  public val shareText: String,
  public val backgroundImageUrl: String?,
  public val reportImageUrl: String,
  public val introduction: String,
  public val reportText1: String,
  public val reportText2: String,
  public val reportPhotoUrls: String,
  public val videoThumbnailUrl: String,
  public val moneyInvested: String,
  public val achievedOutcomes: String,
  public val idealOutcomes: String,
  public val partnerPhotoUrl: String,
  public val partnerName: String,
  public val partnerLocation: String,
  public val partnerText: String,
  public val links: String,
  public val shareStickerUrl: String,
  public val colorHex: String,
  public val attributionBadgeUrl: String?,
  public val shortDescription: String,
  public val cardImageUrl: String,
  public val emoji: String,
  public val textColorHex: String,
  public val oneYearUpdateVideoUrl: String?,
  public val oneYearUpdateThumbnailUrl: String?,
  public val oneYearUpdateSquareThumbnailUrl: String?,
  public val releaseDate: Instant,
  public val oneYearUpdateReleaseDate: Instant?,
  public val badgeClaimed: Boolean,
) : (SqlPreparedStatement) -> Unit {
  // Binds 40 values at positions 0 to 39, so it only fits a statement with exactly 40 placeholders
  // in this order.
  override fun invoke(receiver: SqlPreparedStatement) {
    receiver.bindString(0, id)
    receiver.bindString(1, name)
    receiver.bindString(2, number)
    receiver.bindString(3, title)
    // Instant.toString yields ISO-8601 text, so the release date is stored as a string.
    receiver.bindString(4, releaseDate.toString())
    receiver.bindString(5, queries.schema.categoryAdapter.encode(category))
    receiver.bindString(6, videoUrl)
    receiver.bindString(7, backgroundVideoUrl)
    receiver.bindString(8, shareText)
    // A null plan binds SQL NULL without calling the adapter.
    receiver.bindString(9, attributionPlan?.let { queries.schema.attributionPlanAdapter.encode(it) })
    receiver.bindString(10, backgroundImageUrl)
    receiver.bindString(11, reportImageUrl)
    receiver.bindString(12, introduction)
    receiver.bindString(13, reportText1)
    receiver.bindString(14, reportText2)
    receiver.bindString(15, reportPhotoUrls)
    receiver.bindString(16, videoThumbnailUrl)
    receiver.bindString(17, moneyInvested)
    receiver.bindString(18, achievedOutcomes)
    receiver.bindString(19, idealOutcomes)
    receiver.bindString(20, partnerPhotoUrl)
    receiver.bindString(21, partnerName)
    receiver.bindString(22, partnerLocation)
    receiver.bindString(23, partnerText)
    receiver.bindString(24, links)
    receiver.bindString(25, shareStickerUrl)
    receiver.bindString(26, colorHex)
    receiver.bindBoolean(27, badgeClaimed)
    receiver.bindString(28, attributionBadgeUrl)
    receiver.bindString(29, shortDescription)
    receiver.bindString(30, cardImageUrl)
    receiver.bindString(31, emoji)
    receiver.bindDouble(32, lat)
    receiver.bindDouble(33, lng)
    receiver.bindString(34, textColorHex)
    receiver.bindString(35, oneYearUpdateVideoUrl)
    receiver.bindString(36, oneYearUpdateThumbnailUrl)
    // The safe call keeps a missing one-year update date as null, so it binds as NULL instead of
    // the text "null".
    receiver.bindString(37, oneYearUpdateReleaseDate?.toString())
    receiver.bindString(38, oneYearUpdateSquareThumbnailUrl)
    // The id is bound a second time, after every column value, so the same key fills both the
    // first placeholder and the final one.
    receiver.bindString(39, id)
  }
}
