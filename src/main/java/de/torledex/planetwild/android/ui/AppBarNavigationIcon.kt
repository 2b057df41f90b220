package de.torledex.planetwild.android.ui

import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable

/**
 * Navigation icon slot of an app bar; shows nothing without a navigation type.
 */
fun AppBarNavigationIcon(
    navigationType: NavigationType?,
    onNavigationIconClicked: (() -> Unit)?,
): @Composable () -> Unit = {
    navigationType?.let { type ->
        val onClick = onNavigationIconClicked ?: throw IllegalArgumentException(
            "AppBar has navigationType but onNavigationIconClicked is null!",
        )
        // Reached only with a non-null handler; a navigation type without one throws during
        // composition instead.
        IconButton(onClick = onClick) {
            NavigationIconContent(navigationType = type)()
        }
    }
}
