/*
 * Runs one of two jobs chosen by kind, reading holder, value and extra as different types for
 * each.
 */
package androidx.media3.exoplayer

import android.util.Pair

import io.sentry.SentryLevel
import io.sentry.SentryOptions
import source.MediaLoadData
import source.MediaSource

class TaskRunner(
    @JvmField val holder: Any?,
    @JvmField val kind: Int,
    @JvmField val value: Any?,
    @JvmField val extra: Any?,
) : Runnable {
    override fun run() {
        when (kind) {
            0 -> {
                // For kind 0, value must be a Pair of Int and MediaPeriodId and extra a
                // MediaLoadData, passed in that order to onMediaLoadData.
                val eventListener = (holder as d0_2.a_2).`this$0`.h
                val pair = value as Pair<*, *>
                eventListener.onMediaLoadData(pair.first as Int, pair.second as MediaSource.MediaPeriodId, extra as MediaLoadData)
            }

            else -> {
                val task = holder as Runnable
                val options = value as SentryOptions
                val taskName = extra as String
                // Any Throwable from the task is logged with taskName and swallowed, so it never
                // reaches the thread running this Runnable.
                try {
                    task.run()
                } catch (t: Throwable) {
                    options.logger.b(
                        SentryLevel.ERROR,
                        "Failed to execute task " + taskName,
                        t,
                    )
                }
            }
        }
    }
}
