package de.torledex.planetwild.waitinghall

import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.receiveAsFlow

class WaitingHallQueue {
    /**
     * A rendezvous channel: send suspends until a collector receives. Each state reaches only one
     * collector.
     */
    val channel = Channel<WaitingHallState>()
    val flow = channel.receiveAsFlow()
}
