/*
 * Runs one of three actions on target, chosen by kind when run is called. Kind 0 hands payload to
 * a call on target, and kind 1 calls methods on a member of target. Any other kind registers
 * frame-metrics collection for the Activity in payload. target and payload are cast to the types
 * each branch expects, so a mismatched pair fails with ClassCastException when it runs.
 */
package runnable

import android.app.Activity
import android.os.Handler
import android.os.HandlerThread
import android.util.SparseIntArray

import androidx.core.app.FrameMetricsAggregator
import androidx.core.splashscreen.g_2
import androidx.media3.exoplayer.f

import io.sentry.android.core.c_2

import java.lang.ref.WeakReference

class DispatchTask(val target: Any, val kind: Int, val payload: Any?) : Runnable {
    override fun run() {
        when (kind) {
            0 -> (target as MissionReportDependencies).holder.outer.r.B(payload as f)
            1 -> {
                val splashScreenViewBasedHandler = target as g_2
                splashScreenViewBasedHandler.a.also {
                    it.b().bringToFront()
                    it.c()
                }
            }

            else -> {
                val holder = (target as c_2).a.a
                // The handler thread is shared and created on first use
                if (FrameMetricsAggregator.a_2.e == null) {
                    val handlerThread = HandlerThread("FrameMetricsAggregator")
                    FrameMetricsAggregator.a_2.e = handlerThread
                    // The thread must be started before its looper is read below, because
                    // getLooper returns null for a thread that was never started.
                    handlerThread.start()
                    FrameMetricsAggregator.a_2.f = Handler(handlerThread.looper)
                }
                // Bits 0 to 8 of holder.a pick which of nine slots get a SparseIntArray. For
                // example, a = 5 (binary 101) fills slots 0 and 2 if they are empty, and slots
                // that are already filled stay as they are.
                for (i in 0..8) {
                    val metrics = holder.b
                    if (metrics[i] == null && (holder.a and (1 shl i)) != 0) {
                        metrics[i] = SparseIntArray()
                    }
                }
                val activity = payload as Activity
                // Frame-metrics callbacks arrive on the shared handler's thread, and the activity
                // is held only through a WeakReference.
                activity.window.addOnFrameMetricsAvailableListener(holder.d, FrameMetricsAggregator.a_2.f)
                holder.c.add(WeakReference(activity))
            }
        }
    }
}
