/*
 * Resolves to a square size whose two sides both equal the larger screen side, for example
 * 1080x2400 pixels gives Size(2400, 2400).
 */
package layout.size

import android.content.Context

import kotlin.math.max

internal class ScreenSizeResolver(
    private val context: Context
) : SizeResolver {

    override suspend fun awaitSize(): Size {
        val displayMetrics = context.resources.displayMetrics
        val px = max(displayMetrics.widthPixels, displayMetrics.heightPixels)
        val dimension = Dimension.Px(px)
        return Size(dimension, dimension)
    }

    /**
     * Resolvers are equal when their contexts are equal.
     */
    override fun equals(other: Any?) = this === other || (other is ScreenSizeResolver && context == other.context)

    override fun hashCode() = context.hashCode()

}
