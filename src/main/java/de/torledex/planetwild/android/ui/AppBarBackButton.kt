/*
 * Builds a RowScope composable for an app bar slot that renders an IconButton with iconContent and
 * forwards taps to onClick.
 */
package de.torledex.planetwild.android.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable

internal fun appBarBackButton(onClick: () -> Unit): @Composable RowScope.() -> Unit = {
    IconButton(onClick = onClick, content = iconContent)
}
