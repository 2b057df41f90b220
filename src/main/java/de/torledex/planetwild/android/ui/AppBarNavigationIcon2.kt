/*
 * Wraps an up-navigation callback as a composable, invoked inside a RowScope, that shows the app's
 * back button in an IconButton.
 */
package de.torledex.planetwild.android.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable

class AppBarNavigationIcon2(private val onNavigateUp: () -> Unit) {
    @Composable
    operator fun RowScope.invoke() {
        IconButton(onClick = onNavigateUp) {
            AppBarBackButton()
        }
    }
}
