/*
 * Passed to invokeOnCancellation in ViewSizeResolver.awaitSize; when invoked it removes the
 * pre-draw listener through removeListener and ignores the cause.
 */
package layout.size

import android.view.View
import android.view.ViewTreeObserver

/** A callback that removes [preDrawListener] from [viewTreeObserver]. */
class ViewTreeListenerRemover(
    private val view: ViewSizeResolver<View>,
    private val viewTreeObserver: ViewTreeObserver,
    private val preDrawListener: PreDrawListener
) : (Throwable?) -> Unit {

    override fun invoke(cause: Throwable?) {
        view.removeListener(viewTreeObserver, preDrawListener)
    }

}
