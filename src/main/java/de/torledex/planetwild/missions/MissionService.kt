/*
 * Derives the cover mission and the countdown to the next release from the stored current mission,
 * comparing dates in Berlin time and taking each next release as the 15th of a month.
 */
package de.torledex.planetwild.missions

import de.torledex.planetwild.store.Mission
import de.torledex.planetwild.store.SqlMissionStore
import de.torledex.planetwild.store.preferences.StringPreference
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.transformLatest
import kotlinx.datetime.Clock
import kotlinx.datetime.Instant
import kotlinx.datetime.LocalDate
import kotlinx.datetime.daysUntil
import kotlinx.datetime.toLocalDateTime
import missioncounter.NextMission
import java.time.Month

class MissionService(
  private val store: SqlMissionStore,
  internal val preferences: StringPreference,
) {
  /**
   * Emits the current mission unless its id equals the stored preference value, in which case it
   * emits null; it re-emits when either source changes.
   */
  fun observeCoverMission(): Flow<Mission?> = combine(
    store.observeCurrent(),
    preferences.asFlow(),
  ) { mission, shownMissionId ->
    mission?.takeIf { it.id != shownMissionId }
  }

  suspend fun hasSyncedMission(date: LocalDate): Boolean {
    val mission = store.observeCurrent().first()
    val missionDate = mission?.releaseDate?.toLocalDateTime(berlinZone)
    return mission != null && missionDate?.month == date.month && missionDate.year == date.year
  }

  /**
   * The counter towards the next release, polled while the stored mission stays the same.
   */
  fun nextMissionCounters(): Flow<NextMission> = store.observeCurrent().transformLatest {
    // transformLatest cancels the running transform when a new current mission arrives.
    NextMissionCountersTransform(this@MissionService).transform(this, it)
  }

  suspend fun nextMissionCounter(releaseDate: Instant): NextMission {
    val missionLocalDate = releaseDate.toLocalDateTime(berlinZone)
    val missionReleaseDate = missionLocalDate.date
    val now = Clock.System.now().toLocalDateTime(berlinZone)
    val year = when (now.month) {
      // From the 15th of December on, the following month's 15th falls in January of the next
      // year.
      Month.DECEMBER -> if (now.dayOfMonth < 15) now.year else now.year + 1
      else -> now.year
    }
    // the next release is on the 15th of this month, or of the following month once the 15th is reached
    val nextMissionDate = if (now.dayOfMonth < 15) {
      LocalDate(now.year, now.month, 15)
    } else {
      LocalDate(year, now.month.plus(1), 15)
    }
    // Days from the release date to the next 15th: a release on the 15th of March, with now the
    // 20th of March, gives 31.
    val next = missionReleaseDate.daysUntil(nextMissionDate)
    val syncedMission = store.observeCurrent().first()
    val calendarDate = missionLocalDate.date
    // A release on the 15th counts as Gone when the stored mission is from the same month and
    // year, and as Current otherwise.
    return if (syncedMission != null && calendarDate.dayOfMonth == 15) {
      val syncedMissionDate = syncedMission.releaseDate!!.toLocalDateTime(berlinZone)
      if (syncedMissionDate.month == missionReleaseDate.month && syncedMissionDate.year == missionReleaseDate.year) {
        NextMission.Gone(next)
      } else {
        NextMission.Current
      }
    } else {
      // Releases on other days count as Current only when at most two days remain.
      if (next <= 2) NextMission.Current else NextMission.Gone(next)
    }
  }
}
