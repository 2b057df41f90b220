/*
 * Puts a theme-colored divider above a NavigationBarContainer that holds the bottom navigation
 * items. The selection and all four click callbacks pass unchanged to BottomNavigationBarContent.
 */
package de.torledex.planetwild.android.ui

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.Column
import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.Composable
import de.torledex.planetwild.BottomNavigationItem
import app.theme.AppTheme as ThemeDefaults

/**
 * Declared on AnimatedVisibilityScope, so it can only be called inside an animated-visibility
 * block. The receiver is not otherwise used here.
 */
@Composable
fun AnimatedVisibilityScope.BottomNavigationColumn(
    selectedItem: BottomNavigationItem,
    onUpdatesClick: () -> Unit,
    onMissionsClick: () -> Unit,
    onStatsClick: () -> Unit,
    onProfileClick: () -> Unit,
) {
    Column {
        HorizontalDivider(color = ThemeDefaults.current.divider)
        NavigationBarContainer {
            // This call works because NavigationBarContainer's content lambda supplies the
            // RowScope receiver that BottomNavigationBarContent needs.
            BottomNavigationBarContent(
                selectedItem = selectedItem,
                onUpdatesClick = onUpdatesClick,
                onMissionsClick = onMissionsClick,
                onStatsClick = onStatsClick,
                onProfileClick = onProfileClick,
            )
        }
    }
}
