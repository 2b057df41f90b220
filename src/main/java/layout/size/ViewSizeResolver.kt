package layout.size

import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver

import kotlinx.coroutines.suspendCancellableCoroutine

/** A [SizeResolver] that wraps a [view] and measures its dimensions. */
interface ViewSizeResolver<T : View> : SizeResolver {
    /** The view being measured. */
    val view: T

    /** If true, use the view's padding to calculate its size. */
    val subtractPadding: Boolean
        get() = true

    override suspend fun awaitSize(): Size {
        // Returns at once if the size is known; otherwise waits for a pre-draw pass that yields a
        // size.
        return getSize() ?: suspendCancellableCoroutine { cont ->
            val viewTreeObserver = view.viewTreeObserver

            // Safe at runtime because T is always a View and generics are erased.
            @Suppress("UNCHECKED_CAST")
            val resolver = this as ViewSizeResolver<View>
            val preDrawListener = PreDrawListener(resolver, viewTreeObserver, cont)
            viewTreeObserver.addOnPreDrawListener(preDrawListener)

            // On cancellation the listener is removed, so it does not keep the view or
            // continuation alive.
            cont.invokeOnCancellation(ViewTreeListenerRemover(resolver, viewTreeObserver, preDrawListener))
        }
    }

    /** Remove [preDrawListener] from the [ViewTreeObserver]. */
    fun removeListener(viewTreeObserver: ViewTreeObserver, preDrawListener: ViewTreeObserver.OnPreDrawListener) {
        // A dead observer throws on removal, so the view's current observer is used instead.
        if (viewTreeObserver.isAlive) {
            viewTreeObserver.removeOnPreDrawListener(preDrawListener)
        } else {
            view.viewTreeObserver.removeOnPreDrawListener(preDrawListener)
        }
    }

    /** Return the [Size] for [view] or null if its size hasn't been calculated yet. */
    fun getSize(): Size? {
        // Both dimensions must resolve; either one missing makes the whole size null.
        val width = getWidth() ?: return null
        val height = getHeight() ?: return null

        return Size(width, height)
    }

    private fun getHeight(): Dimension? {
        val params = view.layoutParams
        // A view without layout params is treated as MATCH_PARENT, so its measured size is used.
        val paramSize = params?.height ?: ViewGroup.LayoutParams.MATCH_PARENT
        val viewSize = view.height
        // Padding is subtracted from the size; height 500 with 10 top and 10 bottom gives 480.
        val desiredSize = if (subtractPadding) view.paddingTop + view.paddingBottom else 0
        // Before layout the height is 0, so this returns null and the caller waits.
        return resolveDimension(paramSize, viewSize, desiredSize)
    }

    private fun getWidth(): Dimension? {
        val params = view.layoutParams
        val paramSize = params?.width ?: ViewGroup.LayoutParams.MATCH_PARENT
        val viewSize = view.width
        // Same rule as height, using left and right padding.
        val desiredSize = if (subtractPadding) view.paddingLeft + view.paddingRight else 0
        return resolveDimension(paramSize, viewSize, desiredSize)
    }

    companion object {
        /**
         * Returns [Dimension.Undefined] if [paramSize] is [ViewGroup.LayoutParams.WRAP_CONTENT].
         * Else, prefer [paramSize] minus [desiredSize], then [viewSize] minus [desiredSize],
         * whichever is positive first, or null if neither is.
         */
        private fun resolveDimension(
            paramSize: Int,
            viewSize: Int,
            desiredSize: Int
        ): Dimension? {
            // With padding 20: params 300 gives Px(280); MATCH_PARENT (-1) with height 500 gives
            // Px(480); height 0 gives null.
            return when {
                paramSize == ViewGroup.LayoutParams.WRAP_CONTENT -> Dimension.Undefined
                paramSize - desiredSize > 0 -> Dimension.Px(paramSize - desiredSize)
                viewSize - desiredSize > 0 -> Dimension.Px(viewSize - desiredSize)
                else -> null
            }
        }
    }
}
