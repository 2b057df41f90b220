/*
 * Writes one user row in two statements: first an UPDATE of every column on the row with this id,
 * then an INSERT OR IGNORE of the same values. If the row exists, the update changes it and the
 * insert is skipped as long as a uniqueness constraint makes it conflict. If the row does not
 * exist, the update touches nothing and the insert creates it. Both statements run on the driver
 * inside whatever transaction calls invoke.
 */
package de.torledex.planetwild.store

import de.torledex.planetwild.store.model.attribution.NameAttributionType

class UpsertUserTransaction(
  val database: UserQueries,
  val attributionType: NameAttributionType?,
  val email: String,
  val firstName: String?,
  val lastName: String?,
  val analyticsId: String,
  val profilePictureUrl: String?,
  val referralCode: String,
  val id: String,
  val joinedAt: kotlinx.datetime.Instant,
  val hasSourceAttribution: Boolean
) : (app.cash.sqldelight.TransactionWithoutReturn) -> Unit {
  override fun invoke(p1: app.cash.sqldelight.TransactionWithoutReturn) {
    // Ten placeholders with the nine SET values first and id last, which is why this statement has
    // its own binder rather than sharing the insert's, where id comes first.
    database.sqlDriver.execute(1990607630, """
    |UPDATE user
    |  SET email = ?,
    |      firstName = ?,
    |      lastName = ?,
    |      analyticsId = ?,
    |      attributionType = ?,
    |      hasSourceAttribution = ?,
    |      joinedAt = ?,
    |      profilePictureUrl = ?,
    |      referralCode = ?
    |  WHERE id = ?
    """.trimMargin(), 10, ProfileUpdateBinder(attributionType = attributionType,
        database = database, email = email, firstName = firstName,
        lastName = lastName, analyticsId = analyticsId,
        profilePictureUrl = profilePictureUrl, referralCode = referralCode, id = id,
        joinedAt = joinedAt, hasSourceAttribution = hasSourceAttribution))
    // The same ten values with id first, matching the column list; each statement has a fixed
    // identifier, so the driver can reuse it.
    database.sqlDriver.execute(1990607631, """
    |INSERT OR IGNORE INTO user(
    |    id,
    |    email,
    |    firstName,
    |    lastName,
    |    analyticsId,
    |    attributionType,
    |    hasSourceAttribution,
    |    joinedAt,
    |    profilePictureUrl,
    |    referralCode
    |  )
    |  VALUES (
    |    ?,
    |    ?,
    |    ?,
    |    ?,
    |    ?,
    |    ?,
    |    ?,
    |    ?,
    |    ?,
    |    ?
    |  )
    """.trimMargin(), 10, ProfileInsertBinder(attributionType = attributionType,
        database = database, id = id, email = email, firstName = firstName,
        lastName = lastName, analyticsId = analyticsId,
        profilePictureUrl = profilePictureUrl, referralCode = referralCode,
        joinedAt = joinedAt, hasSourceAttribution = hasSourceAttribution))
  }
}
