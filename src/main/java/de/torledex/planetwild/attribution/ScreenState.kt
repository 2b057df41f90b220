/*
 * Sealed type with three singleton states, Idle, Loading and Error, none carrying data.
 */
package de.torledex.planetwild.attribution

sealed class ScreenState {
  data object Idle : ScreenState()
  data object Loading : ScreenState()
  data object Error : ScreenState()
}
