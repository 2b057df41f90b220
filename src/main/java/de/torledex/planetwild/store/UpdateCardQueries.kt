package de.torledex.planetwild.store

import app.cash.sqldelight.driver.android.AndroidSqliteDriver
import de.torledex.planetwild.android.di.UpdateCardRowMapper

class UpdateCardQueries(
  driver: AndroidSqliteDriver,
  val schema: UpdateCard.Adapter
) : app.cash.sqldelight.f(driver) {
  /**
   * Cards come newest first by displayDate. Each row is built through UpdateCardRowMapper with a
   * fresh UpdateCardFactory.
   */
  fun selectAll(): app.cash.sqldelight.b_2<UpdateCard> =
      C5.e_2.c(-2079376983, arrayOf("updateCard"), a, "UpdateCard.sq", "selectAll",
      """
      |SELECT updateCard.id, updateCard.displayDate, updateCard.type, updateCard.isRead, updateCard.isSeen, updateCard.title, updateCard.body, updateCard.imageUrl, updateCard.missionId, updateCard.analyticsType, updateCard.imageAccessibilityLabel, updateCard.linkUrl, updateCard.hasPassiveConfetti, updateCard.actionText, updateCard.dismissText, updateCard.attributedMissions, updateCard.numberOfMissions, updateCard.missionUpdateReportTitle, updateCard.missionUpdateReportDate, updateCard.authorPhotoUrl, updateCard.authorName, updateCard.authorOrganization FROM updateCard
      |ORDER BY displayDate DESC
      """.trimMargin(), UpdateCardRowMapper(UpdateCardFactory(), this))

  /**
   * The IN list gets one placeholder per id, and ids are bound in iteration order. For example,
   * three ids are bound at indexes 0, 1 and 2.
   */
  fun deleteByIds(id: Collection<String>) {
    val idsIndexes = app.cash.sqldelight.a_2.l(id.size)
    a.U(null, """DELETE FROM updateCard WHERE id IN $idsIndexes""") {
          id.forEachIndexed { index, value ->
            f(index, value)
          }
        }
    m(com.google.maps.android.compose.o_2(5), 1837482394)
  }
}
