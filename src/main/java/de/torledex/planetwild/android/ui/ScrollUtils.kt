/*
 * Scroll helpers for Compose. One sends any supported scrollable back to its start, and an effect
 * uses it to reset a lazy list to the top whenever the number of items changes.
 */
@file:JvmName("ScrollUtils")

package de.torledex.planetwild.android.ui

import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.gestures.ScrollableState
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.grid.LazyGridState
import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import kotlinx.collections.immutable.ImmutableList

@Composable
fun ScrollToTopOnSizeChangesEffect(scrollableState: LazyListState, items: ImmutableList<*>) {
    // Saveable, so the last count survives recreation. It starts at 0, so a list that is empty at
    // first causes no scroll.
    val lastSize = rememberSaveable { mutableStateOf(0) }
    // Keyed on the size, so replacing items with the same count never restarts the effect.
    LaunchedEffect(items.size) {
        scrollToTopOnSizeChangesEffect(items, scrollableState, lastSize)
    }
}

suspend fun scrollToStart(scrollableState: ScrollableState) {
    // Pages jump without animation while the other types animate. Any other type throws
    // IllegalStateException through error().
    when (scrollableState) {
        is ScrollState -> scrollableState.animateScrollTo(0)
        is LazyListState -> scrollableState.animateScrollToItem(0)
        is LazyGridState -> scrollableState.animateScrollToItem(0)
        is PagerState -> scrollableState.scrollToPage(0)
        else -> error("Unsupported scrollableState: $scrollableState")
    }
}

/** Scrolls to the top when the item count differs from the last one seen, then remembers the count. */
private suspend fun scrollToTopOnSizeChangesEffect(items: ImmutableList<*>, scrollableState: LazyListState, lastSize: MutableState<Int>) {
    if (items.size != lastSize.value) {
        scrollToStart(scrollableState)
        // Stored only after the scroll finishes. If the scroll is cancelled, this line is never
        // reached, so the next run still sees a changed count.
        lastSize.value = items.size
    }
}
