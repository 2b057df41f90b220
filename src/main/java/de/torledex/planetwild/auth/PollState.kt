/*
 * Three singleton polling states, each overriding toString with a short label in place of the
 * default name.
 */
package de.torledex.planetwild.auth

sealed class PollState {
  data object PollIdleState : PollState() {
    override fun toString(): String = "Idle"
  }

  data object PollLoadingState : PollState() {
    override fun toString(): String = "Loading"
  }

  data object PollErrorState : PollState() {
    override fun toString(): String = "Error"
  }
}
