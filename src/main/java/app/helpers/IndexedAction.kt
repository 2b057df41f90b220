package app.helpers

import G0.b_2
import io.sentry.F0_2

/**
 * Sentry scope callback and player listener event selected by [kind].
 */
class IndexedAction : A0.m_2.a_2<Any?>, F0_2 {
    val kind: Int

    constructor() {
        // The no-argument form always uses kind 3.
        kind = 3
    }

    /**
     * eventInfo and value are not stored.
     */
    constructor(eventInfo: b_2.a_2?, value: Any?, kind: Int) {
        this.kind = kind
    }

    override fun c(scope: io.sentry.K_2) {
        scope.d(io.sentry.protocol.p_2.d)
    }

    override fun invoke(listener: Any?) {
        val analyticsListener = listener as b_2
        // Every kind only requires a non-null listener.
        when (kind) {
            0 -> analyticsListener.javaClass
            else -> analyticsListener.javaClass
        }
    }

    companion object {
        @JvmStatic
        fun combineHash(text: String, offset: Int, multiplier: Int): Int {
            // Int arithmetic wraps on overflow. Example: "a" hashes to 97, so offset 1 and
            // multiplier 31 give (97 + 1) * 31 = 3038.
            return (text.hashCode() + offset) * multiplier
        }
    }
}
