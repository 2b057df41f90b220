package de.torledex.planetwild.android.ui

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.pager.PagerState
import kotlin.math.roundToInt

// Scrolls the indicator list so that the current page's indicator is centered in the viewport.
suspend fun scrollToCurrentPage(
    pagerState: PagerState,
    lazyListState: LazyListState,
    indicatorWidthInPx: Float,
    currentPage: Int
) {
    // Without pages there is no indicator item to scroll to.
    if (pagerState.pageCount > 0) {
        val itemCenterOffsetPx = indicatorWidthInPx / 2
        val screenCenterPx = lazyListState.layoutInfo.viewportSize.width / 2f
        // For example, a 40px indicator in a 400px viewport gives 20 - 200 = -180. The item then
        // starts 180px in, so its center lands at 200px.
        val requiredOffsetPx = itemCenterOffsetPx - screenCenterPx

        lazyListState.animateScrollToItem(
            index = currentPage,
            scrollOffset = requiredOffsetPx.roundToInt()
        )
    }
}
