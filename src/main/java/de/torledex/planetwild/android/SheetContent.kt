/*
 * Wraps the two feedback callbacks in a column-scoped composable lambda that draws the adjust and
 * happy buttons, for use as a sheet's content.
 */
package de.torledex.planetwild.android

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable

import de.torledex.planetwild.android.ui.AdjustButtonsSection

fun SheetContent(
    onAdjustClick: () -> Unit,
    onHappyClick: () -> Unit,
): @Composable ColumnScope.() -> Unit =
    {
        AdjustButtonsSection(
            onAdjustClick = onAdjustClick,
            onHappyClick = onHappyClick,
        )
    }
