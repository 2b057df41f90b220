/*
 * Models a fetch as one of three data-free states: idle, loading or error.
 */
package de.torledex.planetwild.settings

sealed class FetchState {
    data object Idle : FetchState()
    data object Loading : FetchState()
    data object Error : FetchState()
}
