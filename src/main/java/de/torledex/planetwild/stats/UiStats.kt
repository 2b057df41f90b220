/*
 * Holds supporter, mission, funding and community counts as one immutable value, with
 * fundingProvided kept as a Price rather than a plain number.
 */
package de.torledex.planetwild.stats

import money.Price

data class UiStats(
  val missionSupporters: Int,
  val starterSupporters: Int,
  val heroSupporters: Int,
  val legendSupporters: Int,
  val missionsLaunched: Int,
  val fundingProvided: Price,
  val totalMembers: Int,
  val youtubeSubscribers: Int,
  val instagramFollowers: Int,
  val discordMembers: Int,
)
