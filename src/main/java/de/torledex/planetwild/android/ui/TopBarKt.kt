/*
 * Wraps Material3 TopAppBar in two entry points: a titled bar with actions only, and a bar with a
 * navigation icon and click handler. Both forward to one shared layout that applies the theme
 * colors, so every bar uses the same content color.
 */
@file:JvmName("TopBarKt")

package de.torledex.planetwild.android.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import app.theme.AppTheme as ThemeDefaults

/**
 * Passes null for both the navigation type and the handler, so the navigation slot receives nulls.
 */
@Composable
@JvmName("TitledTopBar")
internal fun TitledTopBar(
    modifier: Modifier = Modifier,
    title: String? = null,
    color: Color = ThemeDefaults.current.topBarBackground,
    content: @Composable RowScope.() -> Unit = {},
) {
    TopBarLayout(modifier, title, color, null, null, content)
}

/**
 * The click handler has no default, unlike every other parameter; navigationType defaults to Up.
 */
@Composable
@JvmName("NavigationTopBar")
internal fun NavigationTopBar(
    onNavigationIconClick: () -> Unit,
    modifier: Modifier = Modifier,
    title: String? = null,
    color: Color = ThemeDefaults.current.topBarBackground,
    navigationType: NavigationType = NavigationType.Up,
    content: @Composable RowScope.() -> Unit = {},
) {
    TopBarLayout(modifier, title, color, navigationType, onNavigationIconClick, content)
}

@OptIn(ExperimentalMaterial3Api::class)
@Composable
@JvmName("TopBarLayout")
internal fun TopBarLayout(
    modifier: Modifier,
    title: String?,
    color: Color,
    navigationType: NavigationType?,
    onNavigationIconClicked: (() -> Unit)?,
    content: @Composable RowScope.() -> Unit,
) {
    // A null title renders as empty text. Using the same color for the container and the scrolled
    // container keeps the bar from changing color when content scrolls beneath it.
    // AppBarNavigationIcon returns a composable that is invoked in place.
    TopAppBar(
        title = {
            Text(text = title.orEmpty())
        },
        modifier = modifier,
        navigationIcon = {
            AppBarNavigationIcon(navigationType, onNavigationIconClicked)()
        },
        actions = content,
        colors = TopAppBarDefaults.topAppBarColors(
            containerColor = color,
            scrolledContainerColor = color,
            navigationIconContentColor = ThemeDefaults.current.topBarContent,
            titleContentColor = ThemeDefaults.current.topBarContent,
            actionIconContentColor = ThemeDefaults.current.topBarContent,
        ),
    )
}
