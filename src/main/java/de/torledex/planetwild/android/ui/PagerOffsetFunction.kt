/*
 * Computes the horizontal pixel offset that follows a pager's scroll position across a row of
 * pageCount slots. Each slot is pageWidth plus spacing wide, and pageMapper turns pager pages into
 * slot indices.
 */
package de.torledex.planetwild.android.ui

import androidx.compose.foundation.pager.PagerState
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.IntOffset
import kotlin.math.abs
import kotlin.math.roundToInt
import kotlin.math.sign

class PagerOffsetFunction(
    private val pageMapper: (Int) -> Int,
    private val pagerState: PagerState,
    private val pageCount: Int,
    private val pageWidth: Float,
    private val spacing: Float,
) : (Density) -> IntOffset {
    override fun invoke(density: Density): IntOffset {
        // The fraction's sign picks the neighbour page being scrolled toward. With an identity
        // pageMapper, currentPage 2 and fraction 0.25 give neighbour 3, rate 1 and position 2.25,
        // while fraction -0.25 gives neighbour 1, rate -1 and position 1.75. The position is
        // clamped to 0..pageCount-1, which is 0 when pageCount is 0.
        val currentAbsolutePage = with(pagerState) { pageMapper(currentPage + currentPageOffsetFraction.sign.toInt()) }
        val currentPage = pageMapper(pagerState.currentPage)
        val normalizedRatePerPage = currentAbsolutePage - currentPage

        val absolutePage = currentPage + normalizedRatePerPage * abs(pagerState.currentPageOffsetFraction)
        val normalizedPage = absolutePage.coerceIn(0f, (pageCount - 1).coerceAtLeast(0).toFloat())

        val offsetPx = (normalizedPage * (pageWidth + spacing)).roundToInt()

        return IntOffset(offsetPx, 0)
    }
}
