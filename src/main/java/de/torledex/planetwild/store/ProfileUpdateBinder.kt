/*
 * Binds the ten parameters of a profile UPDATE: the nine profile fields at slots 0 to 8 and id
 * last at slot 9. The attribution type is encoded through nameAttributionTypeAdapter, or bound as
 * null when absent. The constructor takes id between referralCode and joinedAt, yet binds it last.
 * When adding a column, keep the slot order in step with the UPDATE text.
 */
package de.torledex.planetwild.store

import de.torledex.planetwild.store.model.attribution.NameAttributionType
import app.cash.sqldelight.db.SqlPreparedStatement

class ProfileUpdateBinder(
  private val database: UserQueries,
  private val attributionType: NameAttributionType?,
  private val email: String,
  private val firstName: String?,
  private val lastName: String?,
  private val analyticsId: String,
  private val profilePictureUrl: String?,
  private val referralCode: String,
  private val id: String,
  private val joinedAt: kotlinx.datetime.Instant,
  private val hasSourceAttribution: Boolean,
) : (SqlPreparedStatement) -> Unit {
  override fun invoke(
    binder: SqlPreparedStatement,
  ) {
    binder.bindString(0, email)
    binder.bindString(1, firstName)
    binder.bindString(2, lastName)
    binder.bindString(3, analyticsId)
    binder.bindString(4, attributionType?.let { database.adapter.nameAttributionTypeAdapter.encode(it) })
    binder.bindBoolean(5, hasSourceAttribution)
    // joinedAt is stored as its toString text.
    binder.bindString(6, joinedAt.toString())
    binder.bindString(7, profilePictureUrl)
    binder.bindString(8, referralCode)
    binder.bindString(9, id)
  }
}
