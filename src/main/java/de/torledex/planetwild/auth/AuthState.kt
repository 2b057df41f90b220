/*
 * Four singleton authentication states; each overrides toString with a short label instead of the
 * default object name.
 */
package de.torledex.planetwild.auth

sealed class AuthState {
  data object AuthIdleState : AuthState() {
    override fun toString(): String = "Idle"
  }

  data object AuthLoadingState : AuthState() {
    override fun toString(): String = "Loading"
  }

  data object AuthErrorState : AuthState() {
    override fun toString(): String = "Error"
  }

  data object AuthSuggestingSignUpState : AuthState() {
    override fun toString(): String = "SuggestingSignUp"
  }
}
