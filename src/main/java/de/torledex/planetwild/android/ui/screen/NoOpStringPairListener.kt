package de.torledex.planetwild.android.ui.screen

import de.torledex.planetwild.android.ui.PairChangeListener

/**
 * No-op implementation of [PairChangeListener] that ignores all pair changes.
 */
class NoOpStringPairListener : PairChangeListener {
  /**
   * Both arguments are ignored and nothing is stored.
   */
  override fun onPairChanged(state: String, action: String) {
  }
}
