/*
 * Draws a four-entry Material 3 bottom bar and offers a shared event stream for scrolling a list
 * back to the top when an entry is picked again. BottomNavigation only marks the entry equal to
 * selectedItem and passes each click to that entry's callback. It never emits into
 * scrollToTopEvents, so some other code must emit the reselected item.
 * ScrollToTopOnBottomNavigationItemReselectedEffect collects that stream for as long as it stays
 * in composition. It scrolls its state only for events that match its own item.
 */
package de.torledex.planetwild.android.ui

import androidx.compose.foundation.gestures.ScrollableState
import androidx.compose.foundation.gestures.scrollBy
import androidx.compose.material3.Icon
import androidx.compose.material3.NavigationBar
import androidx.compose.material3.NavigationBarItem
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.NonRestartableComposable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import de.torledex.planetwild.BottomNavigationItem
import kotlinx.coroutines.flow.MutableSharedFlow
import app.theme.AppTheme
import androidx.compose.foundation.isSystemInDarkTheme as isNightMode

/**
 * The flow has no replay, so an item emitted while nothing collects is lost. The one extra buffer
 * slot lets a single tryEmit succeed without suspending while a collector is still busy.
 */
val scrollToTopEvents = MutableSharedFlow<BottomNavigationItem>(extraBufferCapacity = 1)

@Composable
fun BottomNavigation(
    onUpdatesSelect: () -> Unit,
    onMissionsSelect: () -> Unit,
    onStatsSelect: () -> Unit,
    onProfileSelect: () -> Unit,
    selectedItem: BottomNavigationItem,
    showLabels: Boolean,
    darkTheme: Boolean,
    modifier: Modifier
) {
    // The bar turns dark when either the flag or the system night setting asks for it, so passing
    // false still gives a dark bar in night mode.
    AppTheme(darkTheme || isNightMode()) {
        NavigationBar(
            modifier = modifier
        ) {
            // Entries are fixed in this order: Updates, Missions, Stats, Profile. With showLabels
            // false, Material 3 shows the label only under the selected entry.
            NavigationBarItem(
                icon = { Icon(BottomNavigationItem.Entry.Updates.icon, contentDescription = null) },
                selected = selectedItem == BottomNavigationItem.Entry.Updates,
                onClick = onUpdatesSelect,
                label = { Text(stringResource(BottomNavigationItem.Entry.Updates.label)) },
                alwaysShowLabel = showLabels
            )

            NavigationBarItem(
                icon = { Icon(BottomNavigationItem.Entry.Missions.icon, contentDescription = null) },
                selected = selectedItem == BottomNavigationItem.Entry.Missions,
                onClick = onMissionsSelect,
                label = { Text(stringResource(BottomNavigationItem.Entry.Missions.label)) },
                alwaysShowLabel = showLabels
            )

            NavigationBarItem(
                icon = { Icon(BottomNavigationItem.Entry.Stats.icon, contentDescription = null) },
                selected = selectedItem == BottomNavigationItem.Entry.Stats,
                onClick = onStatsSelect,
                label = { Text(stringResource(BottomNavigationItem.Entry.Stats.label)) },
                alwaysShowLabel = showLabels
            )

            NavigationBarItem(
                icon = { Icon(BottomNavigationItem.Entry.Profile.icon, contentDescription = null) },
                selected = selectedItem == BottomNavigationItem.Entry.Profile,
                onClick = onProfileSelect,
                label = { Text(stringResource(BottomNavigationItem.Entry.Profile.label)) },
                alwaysShowLabel = showLabels
            )
        }
    }
}

@Composable
@NonRestartableComposable
fun ScrollToTopOnBottomNavigationItemReselectedEffect(item: BottomNavigationItem, scrollableState: ScrollableState) {
    // Keying on Unit starts the collector once when the effect enters composition and cancels it
    // when the effect leaves.
    LaunchedEffect(Unit) {
        scrollToTopEvents.collect { reselectedItem ->
            if (reselectedItem == item) {
                // Scrolling back by the largest float makes the state consume as much as it can
                // before clamping at the start, so the list lands at the top at once, with no
                // animation.
                scrollableState.scrollBy(-Float.MAX_VALUE)
            }
        }
    }
}
