/*
 * Scrolls the given state to its start each time scrollToTopEvents emits the given item.
 */
package de.torledex.planetwild.android.ui

import androidx.compose.foundation.gestures.ScrollableState
import de.torledex.planetwild.BottomNavigationItem
import kotlinx.coroutines.flow.filter

suspend fun scrollToTopOnBottomNavigationItemReselectedEffect(
    item: BottomNavigationItem,
    scrollableState: ScrollableState
) {
    // Other items on the shared flow are dropped by equality, so each screen reacts only to its
    // own item.
    scrollToTopEvents
        .filter { it == item }
        .collect(ScrollToTopCollector(scrollableState))
}
