/*
 * Reads and writes the updateCard table. selectAll maps each row to an UpdateCard, parsing the
 * stored instants, decoding type through the schema adapter and splitting the comma-joined
 * attributedMissions back into a list. Each write method runs its SQL and then calls notifyQueries
 * for updateCard, so listening queries such as selectAll run again. upsert hands the statements to
 * UpdateCardUpsertTransaction inside a transaction.
 */
package de.torledex.planetwild.store

import app.cash.sqldelight.Query
import app.cash.sqldelight.TransacterImpl
import app.cash.sqldelight.db.SqlDriver
import app.cash.sqldelight.driver.android.AndroidSqliteDriver
import de.torledex.planetwild.model.updates.UpdateCardType
import kotlinx.datetime.Instant

/**
 * TransacterImpl holds the driver and provides transaction, createArguments and notifyQueries used
 * below.
 */
class UpdateCardQueries(
  driver: AndroidSqliteDriver,
  val schema: UpdateCard.Adapter
) : TransacterImpl(driver) {
  /** Gives the statement classes of this package access to the driver. */
  val sqlDriver: SqlDriver
    get() = driver

  /**
   * Cards come newest first by displayDate. Each row is read by position, in the column order of
   * the SELECT, which is also UpdateCard's.
   */
  fun selectAll(): Query<UpdateCard> =
      Query(-2079376983, arrayOf("updateCard"), driver, "UpdateCard.sq", "selectAll",
      """
      |SELECT updateCard.id, updateCard.displayDate, updateCard.type, updateCard.isRead, updateCard.isSeen, updateCard.title, updateCard.body, updateCard.imageUrl, updateCard.missionId, updateCard.analyticsType, updateCard.imageAccessibilityLabel, updateCard.linkUrl, updateCard.hasPassiveConfetti, updateCard.actionText, updateCard.dismissText, updateCard.attributedMissions, updateCard.numberOfMissions, updateCard.missionUpdateReportTitle, updateCard.missionUpdateReportDate, updateCard.authorPhotoUrl, updateCard.authorName, updateCard.authorOrganization FROM updateCard
      |ORDER BY displayDate DESC
      """.trimMargin()) { cursor ->
        UpdateCard(
          cursor.getString(0)!!, Instant.parse(cursor.getString(1)!!), schema.typeAdapter.decode(cursor.getString(2)!!),
          cursor.getBoolean(3)!!, cursor.getBoolean(4)!!, cursor.getString(5)!!, cursor.getString(6)!!,
          cursor.getString(7)!!, cursor.getString(8)!!, cursor.getString(9)!!, cursor.getString(10)!!,
          cursor.getString(11)!!, cursor.getBoolean(12)!!, cursor.getString(13)!!, cursor.getString(14)!!,
          // Written comma-joined by the binders; the empty text is the empty list.
          cursor.getString(15)!!.takeIf { it.isNotEmpty() }?.split(",") ?: emptyList(),
          cursor.getLong(16)!!.toInt(), cursor.getString(17)!!, Instant.parse(cursor.getString(18)!!),
          cursor.getString(19)!!, cursor.getString(20)!!, cursor.getString(21)!!,
        )
      }

  /**
   * Removes the cards whose ids are listed; ids with no row are ignored.
   */
  fun deleteByIds(id: Collection<String>) {
    // One placeholder per id, e.g. two ids give (?,?).
    val idsIndexes = createArguments(id.size)
    // The identifier is null because the statement text depends on how many ids there are.
    driver.execute(null, """DELETE FROM updateCard WHERE id IN $idsIndexes""", id.size) {
          id.forEachIndexed { index, value ->
            bindString(index, value)
          }
        }
    notifyQueries(1837482394) { emit -> emit("updateCard") }
  }

  /**
   * Listeners are notified afterwards even if the table was already empty.
   */
  fun deleteAll() {
    driver.execute(-1006839019, "DELETE FROM updateCard", 0)
    notifyQueries(-1006839019) { emit -> emit("updateCard") }
  }

  /**
   * Has no WHERE clause, so it marks every card as seen; isRead is left as it was.
   */
  fun setAllSeen() {
    driver.execute(-1398428591, "UPDATE updateCard SET isSeen = ?", 1) { bindBoolean(0, true) }
    notifyQueries(-1398428591) { emit -> emit("updateCard") }
  }

  /**
   * Writes one card through a transaction and then notifies listeners; if the transaction throws,
   * no notification is sent.
   */
  fun upsert(
    id: String, title: String, body: String, type: UpdateCardType, imageUrl: String, missionId: String,
    analyticsType: String, imageAccessibilityLabel: String, linkUrl: String, actionText: String,
    dismissText: String, missionUpdateReportTitle: String, missionUpdateReportDate: Instant,
    isRead: Boolean, displayDate: Instant, isSeen: Boolean, hasPassiveConfetti: Boolean,
    authorName: String, authorPhotoUrl: String, authorOrganization: String, numberOfMissions: Int,
    attributedMissions: List<String>,
  ) {
    // Values go by position in an order unlike this method's, e.g. numberOfMissions and type
    // first, hasPassiveConfetti before isSeen, so each slot must match the transaction's
    // constructor; false lets this join a transaction already open.
    transaction(false, UpdateCardUpsertTransaction(numberOfMissions, type, this, id, title, body,
        imageUrl, missionId, analyticsType, imageAccessibilityLabel, linkUrl, actionText, dismissText,
        missionUpdateReportTitle, authorPhotoUrl, authorName, authorOrganization, attributedMissions,
        displayDate, missionUpdateReportDate, isRead, hasPassiveConfetti, isSeen))
    notifyQueries(-195702276) { emit -> emit("updateCard") }
  }
}
