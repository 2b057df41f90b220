/*
 * Wraps one of two jobs in a Runnable: kind 0 force-releases a wake lock while holding its lock
 * object, and any other kind invokes a stored lambda. Each constructor sets kind and target
 * together, so the cast in run always matches what was stored.
 */
package app.concurrent

import app.common.StringResources

/**
 * Runs either the timeout release of a wake lock (kind 0) or a plain action (any other kind).
 */
class ReleaseTask : Runnable {
    val kind: Int
    val target: Any

    constructor(wakeLock: WakeLockHolder) {
        this.kind = 0
        this.target = wakeLock
    }

    constructor(action: () -> Unit) {
        this.kind = 1
        this.target = action
    }

    override fun run() {
        when (this.kind) {
            0 -> {
                val wakeLock = this.target as WakeLockHolder
                synchronized(wakeLock.lock) {
                    if (wakeLock.isHeld()) {
                        StringResources.log(
                            "WakeLock",
                            wakeLock.tag.toString() + " ** IS FORCE-RELEASED ON TIMEOUT **"
                        )
                        wakeLock.releaseAll()

                        // If the holder is still held after releaseAll, the count is forced to 1
                        // so that one more release call is made.
                        if (wakeLock.isHeld()) {
                            wakeLock.acquireCount = 1
                            wakeLock.release()
                        }
                    }
                }
            }

            else -> (this.target as () -> Unit).invoke()
        }
    }
}
