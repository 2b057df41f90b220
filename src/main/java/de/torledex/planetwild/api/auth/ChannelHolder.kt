/*
 * Holds one rendezvous channel, created with the holder, carrying any values.
 */
package de.torledex.planetwild.api.auth

import kotlinx.coroutines.channels.Channel

class ChannelHolder {
    val channel = Channel<Any>()
}
