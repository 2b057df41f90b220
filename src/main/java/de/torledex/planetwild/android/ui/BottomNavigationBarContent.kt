/*
 * Fills a row with four navigation bar items, one each for Updates, Missions, Stats and Profile,
 * each marked selected when it equals selectedItem. Each item shows one icon id while selected and
 * another otherwise, takes its title from a string resource, and passes a click on to its callback
 * only when it is not already selected. Tapping the current tab again therefore does nothing.
 */
package de.torledex.planetwild.android.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import de.torledex.planetwild.BottomNavigationItem

@Composable
fun RowScope.BottomNavigationBarContent(
    selectedItem: BottomNavigationItem,
    onUpdatesClick: () -> Unit,
    onMissionsClick: () -> Unit,
    onStatsClick: () -> Unit,
    onProfileClick: () -> Unit,
) {
    // Every item repeats this pattern. The flag sets the selected state and picks the icon, and
    // the click guard drops taps on the item that is already selected.
    val updatesSelected = selectedItem == BottomNavigationItem.Updates
    NavigationBarItem(
        selected = updatesSelected,
        onClick = { if (!updatesSelected) onUpdatesClick() },
        icon = if (updatesSelected) {
            // This icon is used while selected; the else branch gives the unselected icon.
            2131231012
        } else {
            2131231011
        },
        title = stringResource(2131821134),
        modifier = null as Modifier?,
    )
    val missionsSelected = selectedItem == BottomNavigationItem.Missions
    NavigationBarItem(
        selected = missionsSelected,
        onClick = { if (!missionsSelected) onMissionsClick() },
        icon = if (missionsSelected) {
            2131230987
        } else {
            2131230986
        },
        title = stringResource(2131820900),
        modifier = null as Modifier?,
    )
    val statsSelected = selectedItem == BottomNavigationItem.Stats
    NavigationBarItem(
        selected = statsSelected,
        onClick = { if (!statsSelected) onStatsClick() },
        icon = if (statsSelected) {
            2131231009
        } else {
            2131231008
        },
        title = stringResource(2131821067),
        modifier = null as Modifier?,
    )
    val profileSelected = selectedItem == BottomNavigationItem.Profile
    NavigationBarItem(
        selected = profileSelected,
        onClick = { if (!profileSelected) onProfileClick() },
        icon = if (profileSelected) {
            2131230993
        } else {
            2131230992
        },
        title = stringResource(2131820965),
        modifier = null as Modifier?,
    )
}
