/*
 * Binds one mission's values to a prepared SQL statement as positional parameters, for use as the
 * binders argument of a driver execute call. The class takes every column value at construction.
 * It is itself a function from SqlPreparedStatement to Unit, so the driver calls invoke once the
 * statement is prepared. Strings, doubles and a boolean are bound directly. Instants become
 * ISO-8601 text, and the category and plan enums are encoded by the adapters on queries.schema
 * before binding.
 */
package de.torledex.planetwild.store

import app.cash.sqldelight.db.SqlPreparedStatement
import de.torledex.planetwild.model.mission.MissionCategory
import de.torledex.planetwild.model.subscription.SubscriptionPlan
import kotlinx.datetime.Instant

/**
 * Constructor order does not decide parameter order: lat and lng come first here but are bound at
 * positions 32 and 33, so only invoke decides where each value lands.
 */
public class MissionInsertBinder(
  public val lat: Double,
  public val lng: Double,
  public val category: MissionCategory,
  public val attributionPlan: SubscriptionPlan?,
  public val queries: MissionQueries,
  public val id: String,
  public val name: String,
  public val number: String,
  public val title: String,
  public val backgroundVideoUrl: String,
  public val videoUrl: String,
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
  // Binds 39 values at positions 0 to 38, so the statement it is used with needs exactly that many
  // placeholders in this same order, or values land in the wrong columns.
  override fun invoke(receiver: SqlPreparedStatement) {
    receiver.bindString(0, id)
    receiver.bindString(1, name)
    receiver.bindString(2, number)
    receiver.bindString(3, title)
    receiver.bindString(4, releaseDate.toString())
    // The schema's adapter turns the enum into the text that is stored, so changing that adapter
    // changes what this column holds.
    receiver.bindString(5, queries.schema.categoryAdapter.encode(category))
    receiver.bindString(6, backgroundVideoUrl)
    receiver.bindString(7, videoUrl)
    receiver.bindString(8, shareText)
    // When attributionPlan is null the let block is skipped and null reaches bindString, which
    // binds SQL NULL, so the adapter only ever sees a non-null plan.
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
    // The safe call keeps a missing date as null, so it binds as NULL rather than the text "null".
    receiver.bindString(37, oneYearUpdateReleaseDate?.toString())
    receiver.bindString(38, oneYearUpdateSquareThumbnailUrl)
  }
}
