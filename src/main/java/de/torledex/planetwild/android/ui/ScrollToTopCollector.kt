/*
 * Turns each emitted bottom navigation item into a scroll of the held state back to its start.
 */
package de.torledex.planetwild.android.ui

import androidx.compose.foundation.gestures.ScrollableState
import de.torledex.planetwild.BottomNavigationItem
import kotlinx.coroutines.flow.FlowCollector

class ScrollToTopCollector(
    private val scrollableState: ScrollableState,
) : FlowCollector<BottomNavigationItem> {

    /**
     * The item itself is ignored, because the caller filters which items arrive.
     */
    override suspend fun emit(item: BottomNavigationItem) {
        scrollToStart(scrollableState)
    }
}
