/*
 * Writes one update card so that it is stored whether or not a row with its id already exists.
 * invoke runs two statements through queries.sqlDriver: first an UPDATE bound by
 * UpdateCardUpdateBinder, then an INSERT OR IGNORE bound by UpdateCardBinder, each with 22
 * parameters. The constructor holds every value that both statements need. Its type matches a
 * transaction body without a return value, and invoke never touches the receiver.
 */
package de.torledex.planetwild.store

import app.cash.sqldelight.TransactionWithoutReturn
import de.torledex.planetwild.model.updates.UpdateCardType
import kotlinx.datetime.Instant

/**
 * isSeen is used only by the insert, and the UPDATE leaves that column alone, so an existing card
 * keeps its seen state and only a new card takes this value.
 */
public class UpdateCardUpsertTransaction(
  public val numberOfMissions: Int,
  public val type: UpdateCardType,
  public val queries: UpdateCardQueries,
  public val id: String,
  public val title: String,
  public val body: String,
  public val imageUrl: String,
  public val missionId: String,
  public val analyticsType: String,
  public val imageAccessibilityLabel: String,
  public val linkUrl: String,
  public val actionText: String,
  public val dismissText: String,
  public val missionUpdateReportTitle: String,
  public val authorPhotoUrl: String,
  public val authorName: String,
  public val authorOrganization: String,
  public val attributedMissions: List<String>,
  public val displayDate: Instant,
  public val missionUpdateReportDate: Instant,
  public val isRead: Boolean,
  public val hasPassiveConfetti: Boolean,
  public val isSeen: Boolean,
) : (TransactionWithoutReturn) -> Unit {
  /**
   * When no row has this id, the UPDATE changes nothing and the INSERT adds the card. When a row
   * does have it, the UPDATE rewrites every column except isSeen. The insert is then skipped if
   * the id clashes with a unique or primary key, because INSERT OR IGNORE turns that conflict into
   * a no-op instead of an error. The two calls pass distinct identifiers so the driver keeps their
   * statements apart.
   */
  override fun invoke(receiver: TransactionWithoutReturn) {
    // Update the existing row first, then insert it if it was not there yet.
    queries.sqlDriver.execute(
      identifier = -195702276,
      sql = """
          |UPDATE updateCard
          |  SET id = ?,
          |      displayDate = ?,
          |      type = ?,
          |      isRead = ?,
          |      title = ?,
          |      body = ?,
          |      imageUrl = ?,
          |      missionId = ?,
          |      analyticsType = ?,
          |      imageAccessibilityLabel = ?,
          |      linkUrl = ?,
          |      hasPassiveConfetti = ?,
          |      actionText = ?,
          |      dismissText = ?,
          |      attributedMissions = ?,
          |      numberOfMissions = ?,
          |      missionUpdateReportTitle = ?,
          |      missionUpdateReportDate = ?,
          |      authorPhotoUrl = ?,
          |      authorName = ?,
          |      authorOrganization = ?
          |  WHERE id = ?
          """.trimMargin(),
      parameters = 22,
      binders = UpdateCardUpdateBinder(
      id,
      queries,
      displayDate,
      type,
      isRead,
      title,
      body,
      imageUrl,
      missionId,
      analyticsType,
      imageAccessibilityLabel,
      linkUrl,
      hasPassiveConfetti,
      actionText,
      dismissText,
      attributedMissions,
      numberOfMissions,
      missionUpdateReportTitle,
      missionUpdateReportDate,
      authorPhotoUrl,
      authorName,
      authorOrganization,
      )
    )
    // Both parameter counts must match their placeholders: 21 SET values plus the WHERE id for the
    // UPDATE, and 22 column values, isSeen included, for this insert. UpdateCardBinder receives
    // its arguments in its own constructor order, not in column order.
    queries.sqlDriver.execute(
      identifier = -195702275,
      sql = """
          |INSERT OR IGNORE INTO updateCard(
          |    id,
          |    displayDate,
          |    type,
          |    isRead,
          |    isSeen,
          |    title,
          |    body,
          |    imageUrl,
          |    missionId,
          |    analyticsType,
          |    imageAccessibilityLabel,
          |    linkUrl,
          |    hasPassiveConfetti,
          |    actionText,
          |    dismissText,
          |    attributedMissions,
          |    numberOfMissions,
          |    missionUpdateReportTitle,
          |    missionUpdateReportDate,
          |    authorPhotoUrl,
          |    authorName,
          |    authorOrganization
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
          |    ?,
          |    ?,
          |    ?,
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
          """.trimMargin(),
      parameters = 22,
      binders = UpdateCardBinder(
      numberOfMissions,
      type,
      queries,
      id,
      title,
      body,
      imageUrl,
      missionId,
      analyticsType,
      imageAccessibilityLabel,
      linkUrl,
      actionText,
      dismissText,
      missionUpdateReportTitle,
      authorPhotoUrl,
      authorName,
      authorOrganization,
      attributedMissions,
      displayDate,
      missionUpdateReportDate,
      isRead,
      isSeen,
      hasPassiveConfetti,
      )
    )
  }
}
