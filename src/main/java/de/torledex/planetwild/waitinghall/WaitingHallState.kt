/*
 * Enumerates the waiting hall's states: splash, mission cover, signed in, and signed out.
 */
package de.torledex.planetwild.waitinghall

sealed class WaitingHallState {
    data object Splash : WaitingHallState()
    data object MissionCover : WaitingHallState()
    data object SignedIn : WaitingHallState()
    data object SignedOut : WaitingHallState()
}
