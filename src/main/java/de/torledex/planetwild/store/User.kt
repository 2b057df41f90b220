/*
 * Row of the user table as a value class; its nested Adapter carries the converter for the
 * attributionType column.
 */
package de.torledex.planetwild.store

import app.cash.sqldelight.ColumnAdapter

import de.torledex.planetwild.store.model.attribution.NameAttributionType

data class User(
  val id: String,
  val email: String,
  val firstName: String?,
  val lastName: String?,
  val analyticsId: String,
  val attributionType: NameAttributionType?,
  val hasSourceAttribution: Boolean,
  val joinedAt: kotlinx.datetime.Instant,
  val profilePictureUrl: String?,
  val referralCode: String
) {
  /**
   * Converts between NameAttributionType and the text stored in attributionType.
   */
  class Adapter(
    val nameAttributionTypeAdapter: ColumnAdapter<NameAttributionType, String>
  )
}
