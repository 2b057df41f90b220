/*
 * Declares exactly two constants, Latest and Current, and no further members or behavior.
 */
package de.torledex.planetwild.store

enum class CommunityStatsState {
  Latest,
  Current,
}
