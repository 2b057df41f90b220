/*
 * Acts as the content lambda of a lazy list, emitting one animated indicator dot per item. It is a
 * (LazyListScope) -> Unit and can be passed directly where such content is expected.
 */
package de.torledex.planetwild.android.ui

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.ui.graphics.Shape

class IndicatorRowContent(
    private val itemCount: Int,
    private val selectedIndex: Int,
    private val pageCount: Int,
    private val activeColor: ULong,
    private val inactiveColor: ULong,
    private val dotWidth: Float,
    private val dotHeight: Float,
    private val shape: Shape,
) : (LazyListScope) -> Unit {
    override fun invoke(scope: LazyListScope) {
        // Indices run from 0 until itemCount. Each item builds a fresh IndicatorItemContent with
        // the shared settings and passes it its own lazy item scope.
        scope.items(itemCount) { index ->
            IndicatorItemContent(
                itemCount = itemCount,
                selectedIndex = selectedIndex,
                pageCount = pageCount,
                activeColor = activeColor,
                inactiveColor = inactiveColor,
                dotWidth = dotWidth,
                dotHeight = dotHeight,
                shape = shape,
            ).invoke(this, index)
        }
    }
}
