package de.torledex.planetwild.store

import app.cash.sqldelight.driver.android.AndroidSqliteDriver

class MissionQueries(
  driver: AndroidSqliteDriver,
  val schema: Mission.Adapter
) : app.cash.sqldelight.f(driver) {
  /**
   * Returns the full mission row for a given number. The SQL has one placeholder, filled from
   * number at index 0.
   */
  inner class SelectByNumberQuery<out T : Any>(
    val number: String,
    mapper: (J1.c_2) -> T
  ) : app.cash.sqldelight.b_2<T>(mapper) {
    /**
     * Both listener methods are keyed on the "mission" table, the only table this query reads.
     */
    override fun d(listener: app.cash.sqldelight.coroutines.a_2) {
      this@MissionQueries.a.C(arrayOf("mission"), listener)
    }

    override fun e(listener: app.cash.sqldelight.b_2.a_2) {
      this@MissionQueries.a.r(arrayOf("mission"), listener)
    }

    /**
     * Gives the source file and query label, for example "Mission.sq:selectByNumber".
     */
    override fun toString(): String = "Mission.sq:selectByNumber"

    override fun <R> a(mapper: (J1.c_2) -> J1.b_2<R>): J1.b_2<R> =
        this@MissionQueries.a.l0(1731480065,
        """
        |SELECT mission.id, mission.name, mission.number, mission.title, mission.releaseDate, mission.category, mission.backgroundVideoUrl, mission.videoUrl, mission.shareText, mission.attributionPlan, mission.backgroundImageUrl, mission.reportImageUrl, mission.introduction, mission.reportText1, mission.reportText2, mission.reportPhotoUrls, mission.videoThumbnailUrl, mission.moneyInvested, mission.achievedOutcomes, mission.idealOutcomes, mission.partnerPhotoUrl, mission.partnerName, mission.partnerLocation, mission.partnerText, mission.links, mission.shareStickerUrl, mission.colorHex, mission.badgeClaimed, mission.attributionBadgeUrl, mission.shortDescription, mission.cardImageUrl, mission.emoji, mission.lat, mission.lng, mission.textColorHex, mission.oneYearUpdateVideoUrl, mission.oneYearUpdateThumbnailUrl, mission.oneYearUpdateReleaseDate, mission.oneYearUpdateSquareThumbnailUrl FROM mission
        |WHERE number = ?
        """.trimMargin(), mapper, 1) {
          f(0, number)
        }
  }

  /**
   * EXISTS always returns exactly one row holding 0 or 1, even when no mission has that number.
   */
  inner class ExistsByNumberQuery<out T : Any>(
    val number: String,
    mapper: (J1.c_2) -> T
  ) : app.cash.sqldelight.b_2<T>(mapper) {
    override fun d(listener: app.cash.sqldelight.coroutines.a_2) {
      this@MissionQueries.a.C(arrayOf("mission"), listener)
    }

    override fun e(listener: app.cash.sqldelight.b_2.a_2) {
      this@MissionQueries.a.r(arrayOf("mission"), listener)
    }

    override fun toString(): String = "Mission.sq:existsByNumber"

    override fun <R> a(mapper: (J1.c_2) -> J1.b_2<R>): J1.b_2<R> =
        this@MissionQueries.a.l0(1926605153,
        """
        |SELECT EXISTS(
        |  SELECT id FROM mission
        |  WHERE number = ?
        |)
        """.trimMargin(), mapper, 1) {
          f(0, number)
        }
  }
}
