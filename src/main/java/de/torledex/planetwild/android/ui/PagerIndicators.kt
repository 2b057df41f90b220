/*
 * Draws a pager indicator as a row of dots that cannot be scrolled by hand and is only as wide as
 * maxDots dots. It has one dot for every page, so with more pages than maxDots only part of the
 * row shows. Each page change restarts an effect that animates the row toward the selected dot,
 * and dots far from the selected page are drawn at half size.
 */
package de.torledex.planetwild.android.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.times
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.ui.graphics.graphicsLayer
import kotlin.math.min
import app.theme.AppTheme

@Composable
fun WildInfinitePagerIndicator(
    state: PagerState,
    modifier: Modifier = Modifier,
    maxDots: Int = 5,
    activeColor: Color = AppTheme.colors.primary,
    inactiveColor: Color = AppTheme.colors.secondary,
    dotWidth: Dp = 8.dp,
    dotHeight: Dp = 8.dp,
    spacing: Dp = 10.dp,
    shape: Shape = CircleShape
) {
    // The visible width counts at most maxDots dots, e.g. 12 pages with the default 5 gives 5.
    val indicatorCount = min(maxDots, state.pageCount)

    // With the defaults: 5 × 8dp + 4 × 10dp = 80dp, the visible window.
    val totalIndicatorWidth = indicatorCount * dotWidth + (indicatorCount - 1) * spacing

    // Pixels, because the scroll offset passed to animateScrollToItem is in pixels.
    val indicatorWidthPx = LocalDensity.current.run { dotWidth.toPx() }

    val lazyListState = rememberLazyListState()
    val selectedIndicatorIndex = state.currentPage

    // Keyed on the page, so a new page cancels any scroll still running and starts one toward the
    // new dot.
    LaunchedEffect(selectedIndicatorIndex) {
        wildInfinitePagerIndicatorEffect(state, lazyListState, indicatorWidthPx, selectedIndicatorIndex)
    }

    // User scrolling is off, so only the effect ever moves the row.
    LazyRow(
        state = lazyListState,
        modifier = modifier.width(totalIndicatorWidth),
        horizontalArrangement = Arrangement.spacedBy(spacing),
        verticalAlignment = Alignment.CenterVertically,
        userScrollEnabled = false
    ) {
        // The whole page count is passed in, not indicatorCount, so every page gets a dot and the
        // fixed width clips the rest.
        indicatorRowContent(
            pagesCount = state.pageCount,
            maxDots = maxDots,
            pageSelected = selectedIndicatorIndex,
            selectedColor = activeColor,
            defaultColor = inactiveColor,
            indicatorWidth = dotWidth,
            indicatorHeight = dotHeight,
            indicatorShape = shape,
        )
    }
}

/** Keeps the selected page's dot in view, centred where the row allows. */
internal suspend fun wildInfinitePagerIndicatorEffect(
    state: PagerState,
    lazyListState: LazyListState,
    indicatorWidthPx: Float,
    selectedIndicatorIndex: Int,
) {
    // With no pages there is no item to scroll to.
    if (state.pageCount == 0) return
    // The selected dot is scrolled to the middle of the row.
    val viewport = lazyListState.layoutInfo.viewportSize.width
    // Worked example: an 80dp viewport at density 2 is 160px and a dot is 16px, giving an offset
    // of -72, so the dot starts 72px in and ends at 88px, centred. Near either end the list cannot
    // scroll past its edge, so the dot stays off-centre there.
    lazyListState.animateScrollToItem(selectedIndicatorIndex, -((viewport - indicatorWidthPx) / 2).toInt())
}

/** One dot a page, the selected one in [selectedColor]. */
internal fun LazyListScope.indicatorRowContent(
    pagesCount: Int,
    maxDots: Int,
    pageSelected: Int,
    selectedColor: Color,
    defaultColor: Color,
    indicatorWidth: Dp,
    indicatorHeight: Dp,
    indicatorShape: Shape,
) {
    items(pagesCount) { page ->
        // Past maxDots the row scrolls; dots far from the selected one shrink.
        val far = kotlin.math.abs(page - pageSelected) >= maxDots / 2 + 1
        Box(
            Modifier
                .size(width = indicatorWidth, height = indicatorHeight)
                .graphicsLayer { if (far) { scaleX = 0.5f; scaleY = 0.5f } }
                .background(if (page == pageSelected) selectedColor else defaultColor, indicatorShape),
        )
    }
}
