/*
 * Reads and writes the mission table through the SQLite driver, building each Mission from a row
 * by column position and converting category and attributionPlan text with the adapters in schema.
 * The select methods return Query objects that run when their result is asked for and listen on
 * the table name "mission". Every write method runs its SQL and then calls notifyQueries with that
 * same name, which makes those listening queries run again. upsert passes its values to a
 * transaction object rather than writing SQL itself.
 */
package de.torledex.planetwild.store

import app.cash.sqldelight.Query
import app.cash.sqldelight.TransacterImpl
import app.cash.sqldelight.db.QueryResult
import app.cash.sqldelight.db.SqlCursor
import app.cash.sqldelight.db.SqlDriver
import app.cash.sqldelight.driver.android.AndroidSqliteDriver
import de.torledex.planetwild.model.mission.MissionCategory
import de.torledex.planetwild.model.subscription.SubscriptionPlan
import kotlinx.datetime.Instant

/**
 * schema holds the column adapters; TransacterImpl keeps the driver and supplies transaction,
 * createArguments and notifyQueries used below.
 */
class MissionQueries(
  driver: AndroidSqliteDriver,
  val schema: Mission.Adapter
) : TransacterImpl(driver) {
  /** Gives the statement classes of this package access to the driver. */
  val sqlDriver: SqlDriver
    get() = driver

  /** Columns are read by position, in the table's order, which is also Mission's. */
  private fun mission(cursor: SqlCursor) = Mission(
    cursor.getString(0)!!, cursor.getString(1)!!, cursor.getString(2)!!, cursor.getString(3)!!,
    Instant.parse(cursor.getString(4)!!), schema.categoryAdapter.decode(cursor.getString(5)!!),
    cursor.getString(6)!!, cursor.getString(7)!!, cursor.getString(8)!!,
    cursor.getString(9)?.let { schema.attributionPlanAdapter.decode(it) }, cursor.getString(10),
    cursor.getString(11)!!, cursor.getString(12)!!, cursor.getString(13)!!, cursor.getString(14)!!,
    cursor.getString(15)!!, cursor.getString(16)!!, cursor.getString(17)!!, cursor.getString(18)!!,
    cursor.getString(19)!!, cursor.getString(20)!!, cursor.getString(21)!!, cursor.getString(22)!!,
    cursor.getString(23)!!, cursor.getString(24)!!, cursor.getString(25)!!, cursor.getString(26)!!,
    cursor.getBoolean(27)!!, cursor.getString(28), cursor.getString(29)!!, cursor.getString(30)!!,
    cursor.getString(31)!!, cursor.getDouble(32)!!, cursor.getDouble(33)!!, cursor.getString(34)!!,
    cursor.getString(35), cursor.getString(36), cursor.getString(37)?.let { Instant.parse(it) },
    cursor.getString(38),
  )

  /** Newest release first. */
  fun selectAllDesc(): Query<Mission> = Query(
    -1268451452, arrayOf("mission"), driver, "Mission.sq", "selectAllDesc",
    "SELECT mission.* FROM mission\nORDER BY releaseDate DESC",
  ) { cursor -> mission(cursor) }

  /**
   * May yield zero or more rows, since nothing here limits a number to one mission; rows go
   * through mission, so the SELECT's column list must keep Mission's order.
   */
  fun selectByNumber(number: String): Query<Mission> = SelectByNumberQuery(number) { cursor -> mission(cursor) }

  /**
   * The statement always yields exactly one row holding SQLite's 0 or 1, so the result is true
   * when some mission has this number and false otherwise, including for an empty table.
   */
  fun existsByNumber(number: String): Query<Boolean> = ExistsByNumberQuery(number) { cursor -> cursor.getBoolean(0)!! }

  /**
   * Deletes the missions whose id is in the collection; ids with no row are ignored, and a
   * repeated id still matches its row only once.
   */
  fun deleteMissions(id: Collection<String>) {
    // createArguments gives one placeholder per id, e.g. three ids give (?,?,?); the identifier is
    // null because the SQL text changes with the count, so no single cached statement fits it.
    driver.execute(null, "DELETE FROM mission WHERE id IN ${createArguments(id.size)}", id.size) {
      // Binding indexes start at 0 and follow the collection's iteration order, one value per
      // placeholder.
      id.forEachIndexed { index, value -> bindString(index, value) }
    }
    // Without this, listening queries would go on showing the deleted rows.
    notifyQueries(-1597004313) { emit -> emit("mission") }
  }

  /**
   * Clears the whole table; its SQL text is fixed, so unlike the id variant it carries an
   * identifier for statement reuse.
   */
  fun deleteMissions() {
    driver.execute(-1597004312, "DELETE FROM mission", 0)
    notifyQueries(-1597004312) { emit -> emit("mission") }
  }

  /**
   * An unknown id changes no row but still sends the notification below.
   */
  fun setBadgeClaimed(badgeClaimed: Boolean, id: String) {
    driver.execute(-1360345611, "UPDATE mission SET badgeClaimed = ? WHERE id = ?", 2) {
      // Bound first because badgeClaimed is the first ? in the statement.
      bindBoolean(0, badgeClaimed)
      bindString(1, id)
    }
    notifyQueries(-1360345611) { emit -> emit("mission") }
  }

  fun upsert(
    id: String, name: String, number: String, title: String, videoUrl: String, backgroundVideoUrl: String,
    shareText: String, backgroundImageUrl: String?, reportImageUrl: String, introduction: String,
    reportText1: String, reportText2: String, reportPhotoUrls: String, videoThumbnailUrl: String,
    moneyInvested: String, achievedOutcomes: String, idealOutcomes: String, partnerPhotoUrl: String,
    partnerName: String, partnerLocation: String, partnerText: String, links: String,
    shareStickerUrl: String, colorHex: String, attributionBadgeUrl: String?, shortDescription: String,
    cardImageUrl: String, emoji: String, textColorHex: String, oneYearUpdateVideoUrl: String?,
    oneYearUpdateThumbnailUrl: String?, oneYearUpdateSquareThumbnailUrl: String?, releaseDate: Instant,
    oneYearUpdateReleaseDate: Instant?, badgeClaimed: Boolean, category: MissionCategory, lat: Double,
    lng: Double, attributionPlan: SubscriptionPlan?,
  ) {
    // Values go by position, in an order unlike this method's parameters, with lat, lng, category
    // and attributionPlan first, so each slot must match the transaction's constructor; false lets
    // this join a transaction already open instead of requiring a new one.
    transaction(false, MissionUpsertTransaction(lat, lng, category, attributionPlan, this, id, name, number,
      title, videoUrl, backgroundVideoUrl, shareText, backgroundImageUrl, reportImageUrl, introduction,
      reportText1, reportText2, reportPhotoUrls, videoThumbnailUrl, moneyInvested, achievedOutcomes,
      idealOutcomes, partnerPhotoUrl, partnerName, partnerLocation, partnerText, links, shareStickerUrl,
      colorHex, attributionBadgeUrl, shortDescription, cardImageUrl, emoji, textColorHex,
      oneYearUpdateVideoUrl, oneYearUpdateThumbnailUrl, oneYearUpdateSquareThumbnailUrl, releaseDate,
      oneYearUpdateReleaseDate, badgeClaimed))
    // Reached only after transaction returns, so listeners see the finished write; if the
    // transaction throws, no notification is sent.
    notifyQueries(1852963653) { emit -> emit("mission") }
  }

  inner class SelectByNumberQuery<out T : Any>(
    val number: String,
    mapper: (SqlCursor) -> T
  ) : Query<T>(mapper) {
    /**
     * Registering on the table name ties this query to the notifyQueries calls of the write
     * methods above.
     */
    override fun addListener(listener: Query.Listener) {
      driver.addListener("mission", listener = listener)
    }

    override fun removeListener(listener: Query.Listener) {
      driver.removeListener("mission", listener = listener)
    }

    override fun toString(): String = "Mission.sq:selectByNumber"

    /**
     * Runs the SELECT each time a result is needed; mission reads this column list by position, so
     * adding or reordering a column means changing both together.
     */
    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> =
        driver.executeQuery(1731480065,
        """
        |SELECT mission.id, mission.name, mission.number, mission.title, mission.releaseDate, mission.category, mission.backgroundVideoUrl, mission.videoUrl, mission.shareText, mission.attributionPlan, mission.backgroundImageUrl, mission.reportImageUrl, mission.introduction, mission.reportText1, mission.reportText2, mission.reportPhotoUrls, mission.videoThumbnailUrl, mission.moneyInvested, mission.achievedOutcomes, mission.idealOutcomes, mission.partnerPhotoUrl, mission.partnerName, mission.partnerLocation, mission.partnerText, mission.links, mission.shareStickerUrl, mission.colorHex, mission.badgeClaimed, mission.attributionBadgeUrl, mission.shortDescription, mission.cardImageUrl, mission.emoji, mission.lat, mission.lng, mission.textColorHex, mission.oneYearUpdateVideoUrl, mission.oneYearUpdateThumbnailUrl, mission.oneYearUpdateReleaseDate, mission.oneYearUpdateSquareThumbnailUrl FROM mission
        |WHERE number = ?
        """.trimMargin(), mapper, 1) {
          bindString(0, number)
        }
  }

  inner class ExistsByNumberQuery<out T : Any>(
    val number: String,
    mapper: (SqlCursor) -> T
  ) : Query<T>(mapper) {
    /**
     * Same table as SelectByNumberQuery, so any mission write makes this query run again.
     */
    override fun addListener(listener: Query.Listener) {
      driver.addListener("mission", listener = listener)
    }

    override fun removeListener(listener: Query.Listener) {
      driver.removeListener("mission", listener = listener)
    }

    override fun toString(): String = "Mission.sq:existsByNumber"

    /**
     * Because EXISTS always returns one row, the mapper can read column 0 without handling an
     * empty result.
     */
    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> =
        driver.executeQuery(1926605153,
        """
        |SELECT EXISTS(
        |  SELECT id FROM mission
        |  WHERE number = ?
        |)
        """.trimMargin(), mapper, 1) {
          bindString(0, number)
        }
  }
}
