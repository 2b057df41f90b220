/*
 * Plain value row pairing a mission id and emoji with a count and flag.
 */
package de.torledex.planetwild.store

data class MissionReaction(
  val id: Long,
  val missionId: String,
  val emoji: String,
  val count: Int,
  val reacted: Boolean
) {
  companion object
}
