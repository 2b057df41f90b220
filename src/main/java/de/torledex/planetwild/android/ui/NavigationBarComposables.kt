/*
 * Wraps the Material 3 navigation bar and its items in the app theme colours, so screens only
 * supply selection state, a click handler, an icon resource and a label. Items go inside
 * NavigationBarContainer's content lambda, which provides the RowScope they extend.
 */
package de.torledex.planetwild.android.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Icon
import androidx.compose.material3.NavigationBar
import androidx.compose.material3.NavigationBarItem
import androidx.compose.material3.NavigationBarItemDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import app.theme.AppTheme as ThemeDefaults

@Composable
fun NavigationBarContainer(
    modifier: Modifier = Modifier,
    content: @Composable RowScope.() -> Unit,
) {
    NavigationBar(
        modifier = modifier,
        containerColor = ThemeDefaults.colors.background,
        contentColor = ThemeDefaults.colors.primary,
        content = content,
    )
}

/**
 * Extends RowScope because the Material item it wraps can only be called inside a row. A null
 * modifier falls back to the empty Modifier.
 */
@Composable
fun RowScope.NavigationBarItem(
    selected: Boolean,
    onClick: () -> Unit,
    icon: Int,
    title: String,
    modifier: Modifier? = null,
) {
    // This call resolves to the Material 3 NavigationBarItem, not to this function, because it
    // passes composable lambdas for icon and label. The indicator takes the bar's background
    // colour, so selection shows only as primary versus secondary tint.
    NavigationBarItem(
        selected = selected,
        onClick = onClick,
        icon = {
            Icon(
                painter = painterResource(icon),
                contentDescription = null,
            )
        },
        modifier = modifier ?: Modifier,
        label = {
            Text(title)
        },
        colors = NavigationBarItemDefaults.colors(
            selectedIconColor = ThemeDefaults.colors.primary,
            selectedTextColor = ThemeDefaults.colors.primary,
            indicatorColor = ThemeDefaults.colors.background,
            unselectedIconColor = ThemeDefaults.colors.secondary,
            unselectedTextColor = ThemeDefaults.colors.secondary,
        ),
    )
}
