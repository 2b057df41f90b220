/*
 * Returns a fixed okhttp object for any call, runs a scope callback whose action kind picks, and
 * checks for a startup crash marker. One scope branch copies a derived screen value into a
 * caller's ObjectRef; the other syncs a session capture strategy with the scope and records the
 * screen at start. The check deletes any marker it finds, so a later call returns false unless the
 * file is made again.
 */
package androidx.media3.exoplayer

import io.sentry.F0_2
import io.sentry.SentryLevel
import io.sentry.SentryOptions
import io.sentry.android.core.SentryAndroidOptions
import io.sentry.android.replay.capture.`BaseCaptureStrategy$special$$inlined$persistableAtomicNullable$default$2$3`
import io.sentry.android.replay.capture.SessionCaptureStrategy

import java.io.File

import kotlin.jvm.internal.Ref

class SentryCallbackAdapter(
    @JvmField val owner: Any?,
    @JvmField val kind: Int,
) : io.sentry.util.e_2.a_2, F0_2, okhttp3.m_2.b_2 {
    override fun a(call: okhttp3.d_2): okhttp3.m_2 = owner as okhttp3.m_2

    override fun c(scope: io.sentry.K_2) {
        when (kind) {
            3 -> {
                val screenRef = owner as Ref.ObjectRef<Any?>
                // Null when scope.u() is null; otherwise the z0 result of it, same as the other
                // branch.
                screenRef.element = scope.u()?.let { kotlin.text.q_2.z0('.', it, it) }
            }

            else -> {
                val strategy: io.sentry.android.replay.capture.a_2 = owner as SessionCaptureStrategy
                scope.d(strategy.g())
                val screenAtStart = scope.u()?.let { kotlin.text.q_2.z0('.', it, it) }
                val screenAtStartHolder = strategy.l
                // getAndSet swaps in the new value atomically and returns the old one, so the
                // change check below compares against exactly what was replaced.
                val previous = screenAtStartHolder.a.getAndSet(screenAtStart)
                // Notifies the holder only on change: A then A does nothing, while A then B (or
                // null then B) passes both values under the replay.screen-at-start key.
                if (previous != screenAtStart) {
                    screenAtStartHolder.a(
                        `BaseCaptureStrategy$special$$inlined$persistableAtomicNullable$default$2$3`(
                            "replay.screen-at-start",
                            previous,
                            screenAtStart,
                            screenAtStartHolder.c,
                            "replay.screen-at-start",
                        ),
                    )
                }
            }
        }
    }

    override fun d(): Any {
        // Reads the cache class's static field; the value is not used.
        io.sentry.android.core.cache.b_2.r
        val options: SentryOptions = owner as SentryAndroidOptions
        val outboxPath = options.outboxPath
        var markerExisted = false
        if (outboxPath == null) {
            options.logger.c(SentryLevel.DEBUG, "Outbox path is null, the startup crash marker file does not exist")
        } else {
            val markerFile = File(outboxPath, "startup_crash")
            try {
                val exists = markerFile.exists()
                // A file that exists but will not delete is logged, yet the method still reports
                // true.
                if (exists && !markerFile.delete()) {
                    options.logger.c(
                        SentryLevel.ERROR,
                        "Failed to delete the startup crash marker file. %s.",
                        markerFile.absolutePath,
                    )
                }
                markerExisted = exists
            } catch (e: Throwable) {
                // exists() or delete() throwing leaves markerExisted false, so such errors read as
                // no marker.
                options.logger.b(SentryLevel.ERROR, "Error reading/deleting the startup crash marker file on the disk", e)
            }
        }
        return markerExisted
    }
}
