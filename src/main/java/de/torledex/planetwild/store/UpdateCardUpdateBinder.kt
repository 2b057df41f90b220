/*
 * Binds the values for the updateCard UPDATE statement that UpdateCardUpsertTransaction runs: 21
 * column values, then the id again for its WHERE clause. The class is a function from
 * SqlPreparedStatement to Unit, so it is passed to the driver as the binders argument and invoked
 * once the statement is prepared.
 */
package de.torledex.planetwild.store

import app.cash.sqldelight.db.SqlPreparedStatement
import de.torledex.planetwild.model.updates.UpdateCardType
import kotlinx.datetime.Instant

public class UpdateCardUpdateBinder(
  public val id: String,
  public val queries: UpdateCardQueries,
  public val displayDate: Instant,
  public val type: UpdateCardType,
  public val isRead: Boolean,
  public val title: String,
  public val body: String,
  public val imageUrl: String,
  public val missionId: String,
  public val analyticsType: String,
  public val imageAccessibilityLabel: String,
  public val linkUrl: String,
  public val hasPassiveConfetti: Boolean,
  public val actionText: String,
  public val dismissText: String,
  public val attributedMissions: List<String>,
  public val numberOfMissions: Int,
  public val missionUpdateReportTitle: String,
  public val missionUpdateReportDate: Instant,
  public val authorPhotoUrl: String,
  public val authorName: String,
  public val authorOrganization: String,
) : (SqlPreparedStatement) -> Unit {
  override fun invoke(receiver: SqlPreparedStatement) {
    receiver.bindString(0, id)
    receiver.bindString(1, displayDate.toString())
    // The type enum is stored as whatever text the schema's typeAdapter encodes it to.
    receiver.bindString(2, queries.schema.typeAdapter.encode(type))
    receiver.bindBoolean(3, isRead)
    receiver.bindString(4, title)
    receiver.bindString(5, body)
    receiver.bindString(6, imageUrl)
    receiver.bindString(7, missionId)
    receiver.bindString(8, analyticsType)
    receiver.bindString(9, imageAccessibilityLabel)
    receiver.bindString(10, linkUrl)
    receiver.bindBoolean(11, hasPassiveConfetti)
    receiver.bindString(12, actionText)
    receiver.bindString(13, dismissText)
    // The list is stored as one comma-joined string, so ["m1", "m2"] binds as "m1,m2".
    receiver.bindString(14, attributedMissions.joinToString(","))
    // bindLong takes a Long, and widening from Int cannot overflow.
    receiver.bindLong(15, numberOfMissions.toLong())
    receiver.bindString(16, missionUpdateReportTitle)
    receiver.bindString(17, missionUpdateReportDate.toString())
    receiver.bindString(18, authorPhotoUrl)
    receiver.bindString(19, authorName)
    receiver.bindString(20, authorOrganization)
    // Position 21 fills WHERE id = ?, so the row is matched by the same id that position 0 writes
    // back into its id column.
    receiver.bindString(21, id)
  }
}
