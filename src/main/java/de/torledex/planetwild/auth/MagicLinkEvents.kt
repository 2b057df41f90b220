package de.torledex.planetwild.auth

import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.receiveAsFlow

/**
 * Bridges imperative callbacks into a flow of magic-link codes.
 *
 * The channel uses the default rendezvous capacity, so events are not buffered.
 */
class MagicLinkEvents {
    /**
     * Rendezvous means send suspends until a collector receives, and trySend fails without one.
     */
    val channel = Channel<String>(Channel.RENDEZVOUS)
    val flow: Flow<String> = channel.receiveAsFlow()
}
