package de.torledex.planetwild.api.auth

import kotlinx.coroutines.channels.Channel

/**
 * Carries the signal that the refresh token was refused, from AuthTokenRefresher to whoever signs
 * the user out (MainPresenter).
 */
class RefreshTokenExpiredHandler {
    /**
     * No capacity given, so send suspends until a receiver takes the element.
     */
    val channel = Channel<Boolean>()
}
