/*
 * Sealed type with two cases: the singleton Anonymous, or Name wrapping a string.
 */
package de.torledex.planetwild.attribution

sealed class Originator {
  data object Anonymous : Originator()

  data class Name(val value: String) : Originator()
}
