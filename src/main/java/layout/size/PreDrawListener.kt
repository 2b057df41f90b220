/*
 * Waits on a view's pre-draw callbacks until ViewSizeResolver.getSize returns a size, then removes
 * itself and resumes the waiting coroutine with that size. ViewSizeResolver.awaitSize creates and
 * registers it, and ViewTreeListenerRemover handles removal when the wait is cancelled.
 */
package layout.size

import android.view.View
import android.view.ViewTreeObserver

import kotlinx.coroutines.CancellableContinuation

import kotlin.coroutines.resume

/** Resumes [continuation] once, with the view's size, as soon as the size is known. */
class PreDrawListener(
    private val view: ViewSizeResolver<View>,
    private val viewTreeObserver: ViewTreeObserver,
    private val continuation: CancellableContinuation<Size>
) : ViewTreeObserver.OnPreDrawListener {
    private var hasResumed = false

    override fun onPreDraw(): Boolean {
        view.getSize()?.let { size ->
            view.removeListener(viewTreeObserver, this)

            // A CancellableContinuation throws if resumed twice, so the flag guards against a
            // second pre-draw pass arriving before removal takes effect.
            if (!hasResumed) {
                hasResumed = true
                continuation.resume(size)
            }
        }

        // Returning true lets the current draw go ahead whether or not a size was found.
        return true
    }
}
