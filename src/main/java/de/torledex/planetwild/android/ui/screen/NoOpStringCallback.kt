package de.torledex.planetwild.android.ui.screen

import app.mission2.UiMission

// No-op (mission, emoji, flag) callback.
class NoOpStringCallback : (UiMission, String, Boolean) -> Unit {
  /**
   * Ignores all arguments, for callers that require a callback but want no action.
   */
  override fun invoke(p1: UiMission, p2: String, p3: Boolean) {
    // intentionally empty
  }
}
