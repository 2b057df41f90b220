/*
 * Draws a row of inactive page dots for a pager and slides one active dot over them as the pager
 * scrolls. Both kinds of dot use elevation as their width and radius as their height. The active
 * dot's x offset is computed from the same dp sizes, converted to pixels.
 */
package de.torledex.planetwild.android.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import kotlin.math.roundToInt
import app.theme.AppTheme as ThemeDefaults

@Composable
fun PagerIndicator(
    pagerState: PagerState,
    modifier: Modifier,
    onPage: (page: Int) -> Int = { it },
    startColor: Color = ThemeDefaults.colors.indicatorActive,
    endColor: Color = ThemeDefaults.colors.indicatorInactive,
    elevation: Float = 8f,
    radius: Float = 8f,
    spacing: Float = 10f,
    brush: Shape = CircleShape,
) {
    val pageCount = pagerState.pageCount
    // cellWidth must equal the drawn dot width so that each offset step lines up with a dot in the
    // row.
    val cellWidth =
        with(LocalDensity.current) {
            elevation.dp.toPx()
        }
    val spacingPx = with(LocalDensity.current) { spacing.dp.toPx() }

    Box(
        modifier = modifier,
        contentAlignment = Alignment.CenterStart
    ) {
        Row(
            horizontalArrangement = Arrangement.spacedBy(spacing.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            for (i in 0 until pageCount) {
                Box(
                    modifier =
                    Modifier
                        .size(elevation.dp, radius.dp)
                        .background(color = endColor, shape = brush),
                )
            }
        }

        Box(
            modifier =
            Modifier
                .offset {
                    // onPage maps the current page before the fraction is added. Example with the
                    // defaults at density 1: page 2 with fraction 0.5 gives 2.5, which lies inside
                    // 0..3 for four pages, and times 10+8 px gives an offset of 45 px.
                    // coerceAtLeast keeps the range valid when pageCount is 0.
                    val position = (onPage(pagerState.currentPage) + pagerState.currentPageOffsetFraction)
                        .coerceIn(0f, (pageCount - 1).coerceAtLeast(0).toFloat()) * (spacingPx + cellWidth)
                    IntOffset(
                        x = position.roundToInt(),
                        y = 0
                    )
                }
                .size(elevation.dp, radius.dp)
                .then(
                    if (pageCount > 0) {
                        Modifier.background(
                            color = startColor,
                            shape = brush
                        )
                    } else {
                        Modifier
                    },
                ),
        )
    }
}
