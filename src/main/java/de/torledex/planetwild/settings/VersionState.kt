/*
 * Models the version display as one of two data-free states: Idle or AppVersion.
 */
package de.torledex.planetwild.settings

sealed class VersionState {
    data object Idle : VersionState()
    data object AppVersion : VersionState()
}
