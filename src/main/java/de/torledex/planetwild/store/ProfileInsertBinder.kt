/*
 * Binds the ten parameters of a profile INSERT, with id first at slot 0 and the remaining profile
 * fields after it. The optional attribution type is encoded through the user queries'
 * nameAttributionTypeAdapter and is bound as null when absent. joinedAt is bound as its toString
 * text. Nullable names and the picture URL pass straight through, so a null value binds SQL NULL.
 */
package de.torledex.planetwild.store

import de.torledex.planetwild.store.model.attribution.NameAttributionType
import app.cash.sqldelight.db.SqlPreparedStatement

/**
 * Differs from the update binder's layout: analyticsId sits at slot 4, which pushes attribution to 5 and
 * hasSourceAttribution to 6.
 */
class ProfileInsertBinder(
  private val database: UserQueries,
  private val attributionType: NameAttributionType?,
  private val id: String,
  private val email: String,
  private val firstName: String?,
  private val lastName: String?,
  private val analyticsId: String,
  private val profilePictureUrl: String?,
  private val referralCode: String,
  private val joinedAt: kotlinx.datetime.Instant,
  private val hasSourceAttribution: Boolean,
) : (SqlPreparedStatement) -> Unit {
  override fun invoke(
    binder: SqlPreparedStatement,
  ) {
    binder.bindString(0, id)
    binder.bindString(1, email)
    binder.bindString(2, firstName)
    binder.bindString(3, lastName)
    binder.bindString(4, analyticsId)
    binder.bindString(5, attributionType?.let { database.adapter.nameAttributionTypeAdapter.encode(it) })
    binder.bindBoolean(6, hasSourceAttribution)
    binder.bindString(7, joinedAt.toString())
    binder.bindString(8, profilePictureUrl)
    binder.bindString(9, referralCode)
  }
}
