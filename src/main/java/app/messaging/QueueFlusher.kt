/*
 * Implements Flushable by forwarding each flush() call to the wrapped queue's f.
 */
package app.messaging

import io.customer.sdk.queue.a_2

class QueueFlusher(val queue: a_2) : Flushable {
    override fun flush() { queue.f() }
}
