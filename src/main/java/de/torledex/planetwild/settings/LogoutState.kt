/*
 * Models logout as one of three states, including a pending confirmation step.
 */
package de.torledex.planetwild.settings

sealed class LogoutState {
    data object Idle : LogoutState()
    data object Loading : LogoutState()
    data object LogoutConfirmationPending : LogoutState()
}
