/*
 * Models the update check as one of four states, none of which carries data.
 */
package de.torledex.planetwild.settings

sealed class UpdateCheckState {
    data object Idle : UpdateCheckState()
    data object LastCheck : UpdateCheckState()
    data object Loading : UpdateCheckState()
    data object Error : UpdateCheckState()
}
