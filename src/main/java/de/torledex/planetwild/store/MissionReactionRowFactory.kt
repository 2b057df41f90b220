/*
 * Performs the same construction as MissionReactionRowConstructor; selectAll hands each cursor
 * row's values to this one.
 */
package de.torledex.planetwild.store

class MissionReactionRowFactory : Function5<Long, String, String, Int, Boolean, MissionReaction> {
  override fun invoke(
    id: Long,
    missionId: String,
    emoji: String,
    count: Int,
    reacted: Boolean,
  ) = MissionReaction(
    id,
    missionId,
    emoji,
    count,
    reacted,
  )
}
