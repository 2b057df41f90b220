/*
 * Frame clock backed by an Android Choreographer: withFrameNanos suspends until a frame callback
 * built from the continuation and onFrame runs. When the caller's dispatcher is an
 * AndroidUiDispatcher on the same choreographer, the callback joins that dispatcher's queue;
 * otherwise it is posted straight to the choreographer.
 */
package app.cash.molecule

import android.view.Choreographer
import androidx.compose.runtime.MonotonicFrameClock
import kotlin.coroutines.ContinuationInterceptor
import kotlinx.coroutines.suspendCancellableCoroutine

class b_2(@JvmField val c: Choreographer) : MonotonicFrameClock {
  override suspend fun <R> withFrameNanos(onFrame: (Long) -> R): R =
      suspendCancellableCoroutine { co ->
        val dispatcher = co.context[ContinuationInterceptor] as? AndroidUiDispatcher
        val callback = a_2(co, this, onFrame)
        // A dispatcher driving the same choreographer runs the callback from its own frame loop.
        if (dispatcher != null && dispatcher.f == c) {
          // dispatcher.s is posted only when r was false, and r is then set, so several callers
          // queued before that frame share one posting.
          synchronized(dispatcher.m) {
            dispatcher.o.add(callback)
            if (!dispatcher.r) {
              dispatcher.r = true
              dispatcher.f.postFrameCallback(dispatcher.s)
            }
          }
          // The cancellation handler is built from the dispatcher and callback, matching the
          // branch where the callback was queued there.
          co.invokeOnCancellation(
              `AndroidUiFrameClock$withFrameNanos$2$1`(dispatcher, callback))
        } else {
          c.postFrameCallback(callback)
          co.invokeOnCancellation(`AndroidUiFrameClock$withFrameNanos$2$2`(this, callback))
        }
      }
}
