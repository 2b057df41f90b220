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
    // Never more than maxDots dots; with fewer pages, one dot per page.
    val indicatorCount = min(maxDots, state.pageCount)

    // Example with the defaults: 5 dots × 8dp + 4 gaps × 10dp = 80dp.
    val totalIndicatorWidth = indicatorCount * dotWidth + (indicatorCount - 1) * spacing

    val indicatorWidthPx = LocalDensity.current.run { dotWidth.toPx() }

    val lazyListState = rememberLazyListState()
    val selectedIndicatorIndex = state.currentPage

    // Restarts on every page change so the dot row follows the selected page.
    LaunchedEffect(selectedIndicatorIndex) {
        wildInfinitePagerIndicatorEffect(state, lazyListState, indicatorWidthPx, selectedIndicatorIndex)
    }

    LazyRow(
        state = lazyListState,
        modifier = modifier.width(totalIndicatorWidth),
        horizontalArrangement = Arrangement.spacedBy(spacing),
        verticalAlignment = Alignment.CenterVertically,
        userScrollEnabled = false
    ) {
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
