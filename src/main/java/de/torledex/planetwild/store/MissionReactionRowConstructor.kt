/*
 * Builds a MissionReaction from the five column values in order; MissionReactionRowMapper calls it
 * after reading a cursor row.
 */
package de.torledex.planetwild.store

class MissionReactionRowConstructor :
  Function5<Long, String, String, Int, Boolean, MissionReaction> {
  override fun invoke(
    id: Long,
    missionId_: String,
    emoji: String,
    count: Int,
    reacted: Boolean,
  ) = MissionReaction(
    id,
    missionId_,
    emoji,
    count,
    reacted,
  )
}
