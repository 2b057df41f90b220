/*
 * Captures scope.k() into the owner's ObjectRef so the caller can read it afterwards.
 */
package androidx.media3.exoplayer

import io.sentry.F0_2

import kotlin.jvm.internal.Ref

class ScopeTagCapture(
    @JvmField val owner: Any?,
) : F0_2 {
    override fun c(scope: io.sentry.K_2) {
        val resultRef = owner as Ref.ObjectRef<Any?>
        resultRef.element = scope.k()
    }
}
