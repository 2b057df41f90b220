/*
 * Measures one fixed view. Two wrappers are equal, and hash alike, when they hold equal views and
 * the same subtractPadding flag.
 */
package layout.size

import android.view.View

/** A [ViewSizeResolver] that always measures the same [view]. */
class ViewWrapper<T : View>(
    override val view: T,
    override val subtractPadding: Boolean
) : ViewSizeResolver<T> {

    override fun equals(other: Any?) = this === other ||
            (other is ViewWrapper<*> && view == other.view && subtractPadding == other.subtractPadding)

    override fun hashCode(): Int {
        var result = view.hashCode()
        result = 31 * result + subtractPadding.hashCode()
        return result
    }

}
