/*
 * Lists four singleton load states; each overrides toString to print its name without the State
 * suffix.
 */
package de.torledex.planetwild.gift

sealed class LoadState {
    data object IdleState : LoadState() {
        override fun toString() = "Idle"
    }

    data object LoadingState : LoadState() {
        override fun toString() = "Loading"
    }

    data object ErrorState : LoadState() {
        override fun toString() = "Error"
    }

    data object SessionExpiredState : LoadState() {
        override fun toString() = "SessionExpired"
    }
}
