/*
 * Enumerates the states of the updates sheet; the reaction reducer falls back to Idle after a
 * picker selection.
 */
package de.torledex.planetwild.updates

sealed class UpdatesSheetState {
  data object Idle : UpdatesSheetState()
  data object AddReaction : UpdatesSheetState()
  data object Upsell : UpdatesSheetState()
  data object Badge : UpdatesSheetState()
  data object AllReactions : UpdatesSheetState()
}
