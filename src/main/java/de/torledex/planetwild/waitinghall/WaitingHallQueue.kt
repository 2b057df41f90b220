package de.torledex.planetwild.waitinghall

import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.receiveAsFlow

class WaitingHallQueue {
    /**
     * A rendezvous channel: send suspends until a collector receives. Each signal that the
     * waiting hall was left reaches only one collector.
     */
    val channel = Channel<Unit>()
    val flow = channel.receiveAsFlow()
}
