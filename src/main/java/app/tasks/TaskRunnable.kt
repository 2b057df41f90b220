/*
 * Packs three deferred actions into one Runnable and selects one by kind when run. Kind 0 and kind
 * 1 each cast target and argument to fixed types. Every other value takes the completion path, so
 * an unexpected kind ends up there.
 */
package app.tasks

import androidx.media3.exoplayer.audio.AudioSink

import com.google.firebase.messaging.FirebaseMessaging

import completion.CompletionSource

/** Runs one of several deferred tasks, picked by [kind], using [target] and [argument]. */
class TaskRunnable(@JvmField val target: Any?,
                   @JvmField val kind: Int,
                   @JvmField val argument: Any?) : Runnable {
  override fun run() {
    when (kind) {
      0 -> {
        val source = target as androidx.media3.exoplayer.audio.a_2;
        val config = argument as AudioSink.a_2;
        source.b.`this$0`.r.v(config)
      }
      // A false result from offer makes check throw IllegalStateException, so a() runs only once
      // the runnable is queued.
      1 -> {
        val dispatcher = target as androidx.lifecycle.h_2;
        val runnable = argument as Runnable;
        check(dispatcher.d.offer(runnable)) { "cannot enqueue any more runnables" }
        dispatcher.a()
      }
      else -> {
        // Any kind other than 0 or 1 lands here.
        val callback = argument as CompletionSource;
        val firebaseMessaging = target as FirebaseMessaging;

        // The result of a() goes to the callback. An Exception is passed to the callback's task
        // and not rethrown, so run() returns normally.
        try {
          callback.setValue(firebaseMessaging.a())
        } catch (e: Exception) {
          callback.task.setError(e)
        }
      }
    }
  }
}
